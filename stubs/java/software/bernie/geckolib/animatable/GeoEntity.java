// Stand-in for the game's API (not the real GeckoLib class): an animatable entity.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}

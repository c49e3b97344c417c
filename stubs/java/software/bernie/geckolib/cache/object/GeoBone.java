// Stand-in for the game's API (not the real GeckoLib class): one named bone of a model, with its rotation.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private final float restRotX;
    private final float restRotY;
    private final float restRotZ;
    private float rotX;
    private float rotY;
    private float rotZ;

    /** A bone starting at its rest rotation (radians). */
    public GeoBone(String name, float restRotX, float restRotY, float restRotZ) {
        this.name = name;
        this.restRotX = restRotX;
        this.restRotY = restRotY;
        this.restRotZ = restRotZ;
        this.rotX = restRotX;
        this.rotY = restRotY;
        this.rotZ = restRotZ;
    }

    public String getName() {
        return this.name;
    }

    public float getRotX() {
        return this.rotX;
    }

    public float getRotY() {
        return this.rotY;
    }

    public float getRotZ() {
        return this.rotZ;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
    }

    /** Rest rotations (radians), as loaded from the model. */
    public float getRestRotX() {
        return this.restRotX;
    }

    public float getRestRotY() {
        return this.restRotY;
    }

    public float getRestRotZ() {
        return this.restRotZ;
    }
}

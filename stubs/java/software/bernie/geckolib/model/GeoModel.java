// Stand-in for the game's API (not the real GeckoLib class): where an animatable's model, texture and animations live.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Reads geo and animation JSON from the classpath under assets/<namespace>/<path> the first time
 * each location is asked for, and caches the result for the life of the model; GeckoLib itself
 * loads these files through the game's resource manager on resource reload. In this stub, a
 * missing file throws IllegalStateException. loadModel and getAnimationNames exist only in this
 * stub, which keeps the bones of the last loaded model as the ones getBone answers from.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, Map<String, GeoBone>> models = new HashMap<>();
    private final Map<ResourceLocation, Set<String>> animations = new HashMap<>();
    private Map<String, GeoBone> currentBones = Map.of();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** A bone of the model last loaded; empty before any load. */
    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(this.currentBones.get(name));
    }

    /** Loads (once per resource) the geo model of the animatable, makes it current and returns its bones. */
    public Collection<GeoBone> loadModel(T animatable) {
        ResourceLocation location = getModelResource(animatable);
        this.currentBones = this.models.computeIfAbsent(location, GeoModel::readBones);
        return this.currentBones.values();
    }

    /** Called each frame after the animations have posed the bones; nothing by default. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /** The animation names (read once per resource) in the animatable's animation file. */
    public Set<String> getAnimationNames(T animatable) {
        ResourceLocation location = getAnimationResource(animatable);
        return this.animations.computeIfAbsent(location,
                loc -> Collections.unmodifiableSet(readJson(loc).getAsJsonObject("animations").keySet()));
    }

    private static Map<String, GeoBone> readBones(ResourceLocation location) {
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        for (JsonElement geometry : readJson(location).getAsJsonArray("minecraft:geometry")) {
            JsonArray boneArray = geometry.getAsJsonObject().getAsJsonArray("bones");
            if (boneArray == null) {
                continue;
            }
            for (JsonElement element : boneArray) {
                JsonObject bone = element.getAsJsonObject();
                JsonArray rotation = bone.getAsJsonArray("rotation");
                float[] rest = new float[3];
                for (int i = 0; rotation != null && i < 3; i++) {
                    rest[i] = (float) Math.toRadians(rotation.get(i).getAsDouble());
                }
                String name = bone.get("name").getAsString();
                bones.put(name, new GeoBone(name, rest[0], rest[1], rest[2]));
            }
        }
        return Collections.unmodifiableMap(bones);
    }

    private static JsonObject readJson(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("[GeckoLib] Missing resource " + path);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("[GeckoLib] Cannot read " + path, e);
        }
    }
}

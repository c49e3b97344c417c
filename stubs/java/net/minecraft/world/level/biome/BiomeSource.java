// Stand-in for the game's API (not the real Minecraft class): where a generator's biomes come from. Only the fixed source ("minecraft:fixed") is decoded.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class BiomeSource {
    /** {"type": "minecraft:fixed", "biome": "ns:id"}; the biome is read from data/ns/worldgen/biome/id.json. */
    public static final Codec<BiomeSource> CODEC = BiomeSource::decode;

    private final Biome biome;

    public BiomeSource(Biome biome) {
        this.biome = biome;
    }

    public Biome getNoiseBiome(int quartX, int quartY, int quartZ) {
        return biome;
    }

    private static BiomeSource decode(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        String type = object.get("type").getAsString();
        // Any other source type, such as multi_noise or checkerboard, is rejected here, though the
        // game decodes them.
        if (!type.equals("minecraft:fixed")) {
            throw new IllegalArgumentException("Unknown biome source type " + type);
        }
        return new BiomeSource(loadBiome(ResourceLocation.parse(object.get("biome").getAsString())));
    }

    /** Reads a biome's data file; a vanilla biome that no file holds has no spawners. */
    public static Biome loadBiome(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/worldgen/biome/" + id.getPath() + ".json";
        List<Biome.SpawnerData> monsters = new ArrayList<>();
        InputStream in = BiomeSource.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            if (!id.getNamespace().equals("minecraft")) {
                throw new IllegalArgumentException("Missing biome " + id);
            }
            // A vanilla biome with no data file gets an empty monster list here, whereas the
            // game's vanilla biomes come with their own spawn entries.
            return new Biome(id, monsters);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            JsonObject spawners = data.getAsJsonObject("spawners");
            if (spawners != null && spawners.has("monster")) {
                for (JsonElement entry : spawners.getAsJsonArray("monster")) {
                    JsonObject spawner = entry.getAsJsonObject();
                    monsters.add(new Biome.SpawnerData(ResourceLocation.parse(spawner.get("type").getAsString()),
                            spawner.get("weight").getAsInt(), spawner.get("minCount").getAsInt(),
                            spawner.get("maxCount").getAsInt()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return new Biome(id, monsters);
    }
}

// Stand-in for the game's API (not the real Minecraft class): the singleplayer server: the flat overworld plus every dimension under data/*/dimension/, and the local player's saved data.
package net.minecraft.client.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

public class IntegratedServer extends MinecraftServer {
    private final Path playerDataDir;

    public IntegratedServer(Path gameDir) {
        this.playerDataDir = gameDir.resolve("saves/world/playerdata");
        addLevel(new ServerLevel(this, Level.OVERWORLD, new DimensionType(-64, 384, ResourceLocation.withDefaultNamespace("overworld")),
                new FlatLevelSource(new BiomeSource(BiomeSource.loadBiome(ResourceLocation.withDefaultNamespace("plains"))))));
        for (String path : listResources("data", "dimension")) {
            addLevel(loadDimension(path));
        }
        for (ServerLevel level : getAllLevels()) {
            NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(getCommands().getDispatcher()));
    }

    /** data/<ns>/dimension/<path>.json: its type gives the height and effects, its generator is decoded by the codec registered under generator.type. */
    private ServerLevel loadDimension(String path) {
        String[] parts = path.split("/", 4);
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - 5));
        JsonObject dimension = readJson(path);
        ResourceLocation typeId = ResourceLocation.parse(dimension.get("type").getAsString());
        JsonObject type = readJson("data/" + typeId.getNamespace() + "/dimension_type/" + typeId.getPath() + ".json");
        JsonObject generatorJson = dimension.getAsJsonObject("generator");
        ResourceLocation generatorType = ResourceLocation.parse(generatorJson.get("type").getAsString());
        MapCodec<? extends ChunkGenerator> codec = BuiltInRegistries.CHUNK_GENERATOR.get(generatorType);
        if (codec == null) {
            throw new IllegalStateException("Unknown generator type " + generatorType + " in " + path);
        }
        DimensionType dimensionType = new DimensionType(type.get("min_y").getAsInt(), type.get("height").getAsInt(),
                ResourceLocation.parse(type.get("effects").getAsString()));
        return new ServerLevel(this, ResourceKey.create(Registries.DIMENSION, id), dimensionType, codec.decode(generatorJson));
    }

    /** The local player joins at the overworld spawn, with the data saved from an earlier visit. */
    public ServerPlayer login(String name, Connection connection) {
        // The UUID is the offline one made from the name, whereas the real singleplayer server
        // uses the signed-in user's profile UUID.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerLevel overworld = overworld();
        ServerPlayer player = new ServerPlayer(this, overworld, name, uuid, connection);
        BlockPos spawn = overworld.getSharedSpawnPos();
        player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0, 0);
        Path file = playerDataDir.resolve(uuid + ".dat");
        if (Files.exists(file)) {
            try {
                player.getPersistentData().merge(CompoundTag.parse(Files.readString(file)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Saves the player's persistent data and takes it off the server. */
    public void logout(ServerPlayer player) {
        try {
            Files.createDirectories(playerDataDir);
            // Only the player's persistent data is kept, written as SNBT text, while the game
            // saves the whole player as compressed binary NBT.
            Files.writeString(playerDataDir.resolve(player.getUUID() + ".dat"), player.getPersistentData().toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        getPlayerList().remove(player);
    }

    private static JsonObject readJson(String path) {
        InputStream in = IntegratedServer.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalStateException("Missing " + path);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every <root>/<ns>/<folder>/*.json on the classpath, as paths from the classpath root, sorted. */
    public static List<String> listResources(String root, String folder) {
        List<String> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(IntegratedServer.class.getClassLoader().getResources(root))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream().map(e -> e.getName())
                            .filter(name -> name.matches(root + "/[^/]+/" + folder + "/[^/]+\\.json")).forEach(found::add);
                } else {
                    Path base = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(base, 3)) {
                        files.map(p -> root + "/" + base.relativize(p).toString().replace('\\', '/'))
                                .filter(name -> name.matches(root + "/[^/]+/" + folder + "/[^/]+\\.json")).forEach(found::add);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(found);
        return found;
    }
}

// Stand-in for the game's API (not the real Minecraft class): the integrated server: its levels, players, shared time and task queue.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private long dayTime;
    private long gameTime;

    public void addLevel(ServerLevel level) {
        levels.put(level.dimension(), level);
    }

    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    /** Singleplayer with cheats on: its owner, the client's player, has operator level 4; anyone else who joins has 0. */
    public int getProfilePermissions(ServerPlayer player) {
        return player.getName().getString().equals(Minecraft.PLAYER_NAME) ? 4 : 0;
    }

    /** Queues a task for the game thread; the next tick runs it. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** One tick: queued tasks, time, then each player (with PlayerTickEvent.Post) and each level's other entities. */
    public void tickServer() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        gameTime++;
        dayTime++;
        for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    player.serverLevel().getChunk((player.blockPosition().getX() >> 4) + dx, (player.blockPosition().getZ() >> 4) + dz);
                }
            }
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        for (ServerLevel level : levels.values()) {
            level.spawnMonsters();
            level.tickEntities();
        }
    }
}

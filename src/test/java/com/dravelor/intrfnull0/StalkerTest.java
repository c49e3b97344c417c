package com.dravelor.intrfnull0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.dravelor.intrfnull0.client.model.StalkerModel;
import com.dravelor.intrfnull0.client.renderer.StalkerRenderer;
import com.dravelor.intrfnull0.entity.ModEntities;
import com.dravelor.intrfnull0.entity.StalkerEntity;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * The stalker. The overworld never spawns one, so the rule tests run there undisturbed; the job in
 * intrf.void comes last, as nothing leads straight back home from there.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StalkerTest {
    /** Summons a stalker as the player does; it is the level's newest entity. */
    private static StalkerEntity summon(double x, double y, double z) {
        TestGame.run(String.format(Locale.ROOT, "/summon intrfnull0:stalker %.3f %.3f %.3f", x, y, z));
        List<Entity> all = TestGame.play().serverLevel().getAllEntities();
        return (StalkerEntity) all.get(all.size() - 1);
    }

    /** Removes every stalker of the player's level but the one kept. */
    private static void clearStalkers(Entity keep) {
        TestGame.play().serverLevel().getAllEntities().stream()
                .filter(entity -> entity instanceof StalkerEntity && entity != keep).forEach(Entity::discard);
    }

    /** The player back on the overworld's flat ground, with no stalker left there. */
    private static ServerPlayer home() {
        ServerPlayer player = TestGame.play();
        TestGame.run("/tp 0.5 -60 0.5");
        clearStalkers(null);
        TestGame.ticks(1);
        return player;
    }

    /** The player steps to `distance` blocks east of the stalker, then one tick passes. */
    private static void stand(StalkerEntity stalker, double distance) {
        TestGame.run(String.format(Locale.ROOT, "/tp %.3f %.3f %.3f",
                stalker.getX() + distance, stalker.getY(), stalker.getZ()));
        TestGame.ticks(1);
    }

    private static String animation(StalkerEntity stalker, String controller) {
        return stalker.getAnimatableInstanceCache().<StalkerEntity>getManager().getAnimationControllers()
                .get(controller).getCurrentRawAnimation().getAnimationStages().get(0).animationName();
    }

    private static boolean naturalSpawnAllowed(ServerLevel level, int x, int y, int z) {
        return SpawnPlacements.checkSpawnRules(ModEntities.STALKER.get(), level, MobSpawnType.NATURAL,
                new BlockPos(x, y, z), RandomSource.create());
    }

    /** The top block at x, z of the player's level, scanning down from 127. */
    private static int surface(int x, int z) {
        int y = 127;
        while (TestGame.block(x, y, z).isAir()) {
            y--;
        }
        return y;
    }

    // J25: each frame the renderer draws the stalker's texture, picks body and head animations by its
    // state, and turns the head bone by the entity's offsets.
    @Test
    @Order(1)
    void rendererFollowsState() {
        ServerPlayer player = home();
        StalkerEntity walker = summon(player.getX() - 11, player.getY(), player.getZ());
        TestGame.ticks(1);
        StalkerRenderer renderer = (StalkerRenderer) EntityRenderers.getRenderer(walker);
        assertEquals(ResourceLocation.fromNamespaceAndPath("intrfnull0", "textures/entity/stalker.png"),
                renderer.getLastTexture());
        assertEquals("animation.stalker.walk", animation(walker, "body_controller"));
        assertEquals("animation.stalker.head_twitch_short", animation(walker, "head_controller"), "tick 1 of 100");
        TestGame.ticks(18);
        assertEquals("animation.stalker.head_twitch_short", animation(walker, "head_controller"), "tick 19 of 100");
        TestGame.ticks(1);
        assertEquals("animation.stalker.walk", animation(walker, "body_controller"));
        assertEquals("animation.stalker.head_idle", animation(walker, "head_controller"), "tick 20 of 100");
        walker.discard();

        // 18 blocks: in the staring band, short of the teleport band; the player backs off as it comes.
        StalkerEntity starer = summon(player.getX() - 18, player.getY(), player.getZ());
        for (int i = 0; i < 70; i++) {
            stand(starer, 18);
        }
        assertTrue(starer.isStaring());
        assertEquals("animation.stalker.stare", animation(starer, "body_controller"));
        assertEquals("animation.stalker.head_stare", animation(starer, "head_controller"));
        float yaw = starer.getHeadRotationOffset();
        float tilt = starer.getHeadTiltOffset();
        assertNotEquals(0.0F, yaw, "rerolled at tick 60");
        assertNotEquals(0.0F, tilt, "rerolled at tick 40");
        GeoBone rest = new StalkerModel().loadModel(starer).stream()
                .filter(bone -> bone.getName().equals("head")).findFirst().orElseThrow();
        float[] head = renderer.getLastBoneRotations().get("head");
        assertEquals(rest.getRestRotX() + Math.toRadians(tilt), head[0], 1.0E-6);
        assertEquals(rest.getRestRotY() + Math.toRadians(yaw), head[1], 1.0E-6);
        assertEquals(rest.getRestRotZ(), head[2], 1.0E-6);

        for (int i = 0; i < 11; i++) {
            stand(starer, 18);
        }
        assertEquals("animation.stalker.run", animation(starer, "body_controller"));
        assertEquals("animation.stalker.head_twitch", animation(starer, "head_controller"));
        starer.discard();
    }

    // Rule: shown under 12 blocks, hidden over 20, unchanged from 12 to 20 (it walks 0.28 a tick closer).
    @Test
    @Order(2)
    void visibilityBand() {
        ServerPlayer player = home();
        StalkerEntity stalker = summon(player.getX() - 19.9, player.getY(), player.getZ());
        stand(stalker, 19.9);
        assertTrue(stalker.isInvisible(), "spawned hidden, 19.6 keeps it");
        stand(stalker, 12.5);
        assertTrue(stalker.isInvisible(), "12.2 keeps it hidden");
        stand(stalker, 11.8);
        assertFalse(stalker.isInvisible(), "shown at 11.5");
        stand(stalker, 12.5);
        assertFalse(stalker.isInvisible(), "12.2 keeps it shown");
        stand(stalker, 19.9);
        assertFalse(stalker.isInvisible(), "19.6 keeps it shown");
        stand(stalker, 49.5);
        assertTrue(stalker.isInvisible(), "hidden at 49.2");
        stalker.discard();
    }

    // Rule: 80 ticks of staring in the 16..32 band, then on the 81st a rush at the player at 0.5 a tick.
    @Test
    @Order(3)
    void staringTurnsIntoRush() {
        ServerPlayer player = home();
        StalkerEntity stalker = summon(player.getX() - 18, player.getY(), player.getZ());
        for (int tick = 1; tick <= 80; tick++) {
            stand(stalker, 18);
            assertTrue(stalker.isStaring(), "tick " + tick);
        }
        stand(stalker, 18);
        assertFalse(stalker.isStaring(), "rushing");
        Vec3 toPlayer = player.position().subtract(stalker.position()).normalize();
        Vec3 motion = stalker.getDeltaMovement();
        assertEquals(0.5, motion.horizontalDistance(), 1.0E-9);
        assertEquals(toPlayer.x * 0.5, motion.x, 1.0E-9);
        assertEquals(toPlayer.z * 0.5, motion.z, 1.0E-9);
        assertTrue(stalker.isInvisible(), "the band kept it hidden");
        stand(stalker, 18);
        assertFalse(stalker.isInvisible(), "a rush shows it");
        stalker.discard();
    }

    // Rule: water or lava at its feet or below turns to stone, with the extinguish sounds.
    @Test
    @Order(4)
    void fluidsTurnToStone() {
        ServerPlayer player = home();
        ServerLevel level = player.serverLevel();
        BlockPos feet = new BlockPos(-8, -60, 0);
        StalkerEntity stalker = summon(-7.5, -60, 0.5);
        List<ResourceLocation> played = TestGame.minecraft().getSoundManager().getPlayed();
        int before = played.size();
        level.setBlock(feet, Blocks.WATER.defaultBlockState(), 3);
        level.setBlock(feet.below(), Blocks.LAVA.defaultBlockState(), 3);
        TestGame.ticks(1);
        assertEquals(Blocks.STONE, level.getBlockState(feet).getBlock(), "water at the feet");
        assertEquals(Blocks.STONE, level.getBlockState(feet.below()).getBlock(), "lava below");
        List<ResourceLocation> sounds = played.subList(before, played.size());
        assertTrue(sounds.contains(ResourceLocation.withDefaultNamespace("block.fire.extinguish")), sounds.toString());
        assertTrue(sounds.contains(ResourceLocation.withDefaultNamespace("block.lava.extinguish")), sounds.toString());
        stalker.discard();
    }

    // Rule: it takes no damage and no effect.
    @Test
    @Order(5)
    void noDamageTaken() {
        ServerPlayer player = home();
        StalkerEntity stalker = summon(player.getX() - 8, player.getY(), player.getZ());
        TestGame.ticks(1);
        DamageSource hit = new DamageSource("player", player);
        assertFalse(stalker.hurt(hit, 5));
        assertEquals(35.0F, stalker.getHealth());
        assertTrue(stalker.isInvulnerableTo(hit));
        assertFalse(stalker.canBeAffected(new MobEffectInstance(MobEffects.DARKNESS, 100, 0)));
        stalker.discard();
    }

    // J15: in intrf.void a far stalker hides, a near one shows, shrugs off hits, reaches the player
    // and leaves darkness and slowness; it spawns naturally in void and deleted only.
    @Test
    @Order(6)
    void stalkerInVoid() {
        ServerPlayer player = TestGame.play();
        TestGame.run("/null0 dimension void");
        TestGame.ticks(5);
        clearStalkers(null);
        assertEquals(69.0, player.getY());
        StalkerEntity near = summon(8.5, surface(8, 0) + 1, 0.5);
        StalkerEntity far = null;
        // The far one stands in the teleport band (3% a tick); one that teleported at once is summoned again.
        for (int attempt = 0; attempt < 5 && (far == null || far.distanceTo(player) < 20); attempt++) {
            clearStalkers(near);
            far = summon(30.5, surface(30, 0) + 1, 0.5);
            TestGame.ticks(1);
        }
        assertTrue(far.isInvisible(), "far, " + far.distanceTo(player));
        assertFalse(near.isInvisible(), "near, " + near.distanceTo(player));
        assertFalse(near.hurt(new DamageSource("player", player), 5));
        assertEquals(35.0F, near.getHealth());
        assertEquals(35.0, near.getAttributeValue(Attributes.MAX_HEALTH));

        // Only the near one stays, so the hit is its own.
        for (int tick = 0; tick < 200 && !player.hasEffect(MobEffects.DARKNESS); tick++) {
            clearStalkers(near);
            TestGame.ticks(1);
        }
        assertTrue(player.hasEffect(MobEffects.DARKNESS));
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        clearStalkers(null);

        assertTrue(naturalSpawnAllowed(TestGame.level("intrf.void"), 8, surface(8, 0) + 1, 0));
        assertTrue(naturalSpawnAllowed(TestGame.level("intrf.flatdeleted_gone"), 100, 16, 100));
        assertFalse(naturalSpawnAllowed(TestGame.level("intrf.disconnected"), 0, 65, 0));
        assertFalse(naturalSpawnAllowed(player.getServer().overworld(), 0, -60, 0));

        // A spawn is tried one tick in 200 on average: 4000 ticks leave about 2e-9 for none.
        int mark = TestGame.output().length();
        for (int tick = 0; tick < 4000 && !TestGame.output().substring(mark).contains("[spawn] intrfnull0:stalker"); tick++) {
            TestGame.ticks(1);
        }
        clearStalkers(null);
        assertTrue(TestGame.output().substring(mark).lines()
                .anyMatch(line -> line.startsWith("[spawn] intrfnull0:stalker") && line.endsWith("in intrfnull0:intrf.void")));
    }
}

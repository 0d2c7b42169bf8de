// Stand-in for the game: loads the mod as Forge does, then plays one player from standard input.
package standin;

import java.io.*;
import java.util.*;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.example.curseofgrudge.entity.*;
import com.mojang.authlib.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;
import net.minecraftforge.registries.*;

public final class Game {
    private final ModLoader loader;
    private final PrintStream out;
    private final ServerLevel level = new ServerLevel(1217L);
    private final ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Player"));
    private Block filled = Blocks.AIR;

    public Game(ModLoader loader, PrintStream out) {
        this.loader = loader;
        this.out = out;
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(ModLoader.load(Dist.CLIENT), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            game.run(line.trim().split("\\s+"));
            game.report();
        }
    }

    public void run(String... words) {
        String arg = words.length > 1 ? words[1] : "1";
        try {
            switch (words[0]) {
                case "hold" -> player.setMainHand(new ItemStack(known(Items.BY_NAME.get(arg))));
                case "enchant" -> enchant(player.m_21205_());
                case "fill" -> fill(known(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(arg))));
                case "break" -> repeat(arg, this::breakNearest);
                case "gamemode" -> player.gameMode = GameType.valueOf(arg.toUpperCase(Locale.ROOT));
                case "tick" -> repeat(arg, level::tick);
                // Always 4 damage to the nearest vengeful block, with no reach or weapon damage as
                // in Minecraft.
                case "attack" -> vengefulBlocks().stream().min(Comparator.comparingDouble(player::m_20270_))
                        .ifPresent(block -> block.m_6469_(new DamageSource("player", player), 4.0F));
                case "reload" -> reload();
                case "render" -> render();
                default -> out.println("  unknown command");
            }
        } catch (IllegalArgumentException e) {
            out.println("  bad argument: " + arg);
        }
    }

    private static <T> T known(T value) {
        if (value == null) throw new IllegalArgumentException();
        return value;
    }

    private void repeat(String times, Runnable action) {
        for (int i = Integer.parseInt(times); i > 0; i--) action.run();
    }

    private void enchant(ItemStack stack) {
        var curse = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("curseofgrudge:curse_of_grudge"));
        if (curse.canEnchant(stack)) stack.enchantments.put(curse, 1);
        else out.println("  refused: " + curse + " cannot go on " + stack.item);
    }

    private void fill(Block block) {
        cube().forEach(pos -> level.m_7731_(pos, block.defaultBlockState(), 3));
        filled = block;
    }

    // The 5x5x5 cube around the player, nearest first.
    private List<BlockPos> cube() {
        List<BlockPos> cube = new ArrayList<>();
        for (int i = 0; i < 125; i++) cube.add(new BlockPos(i % 5 - 2, i / 5 % 5 - 2, i / 25 - 2));
        cube.sort(Comparator.comparingInt(p -> p.x() * p.x() + p.y() * p.y() + p.z() * p.z()));
        return cube.stream().map(p -> player.m_20183_().m_7918_(p.x(), p.y(), p.z())).toList();
    }

    /**
     * Posts the break event and sets air at once, with no mining time or item drops as in
     * Minecraft.
     */
    private void breakNearest() {
        cube().stream().filter(pos -> level.m_8055_(pos).m_60734_() == filled && filled != Blocks.AIR).findFirst().ifPresentOrElse(pos -> {
            MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
            level.m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
        }, () -> out.println("  nothing left to break"));
    }

    private void reload() {
        for (int i = 0; i < level.entities.size(); i++) {
            Entity saved = level.entities.get(i);
            if (saved instanceof Player) continue;
            CompoundTag tag = new CompoundTag();
            saved.saveWithoutId(tag);
            Entity loaded = saved.getType().create(level);
            loaded.load(tag);
            level.entities.set(i, loaded);
        }
    }

    @SuppressWarnings("unchecked")
    private void render() {
        var provider = (EntityRendererProvider<VengefulBlockEntity>) loader.renderers.providers.get(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("curseofgrudge:vengeful_block")));
        EntityRenderer<VengefulBlockEntity> renderer = provider.create(new EntityRendererProvider.Context());
        var blockRenderer = Minecraft.m_91087_().m_91289_();
        for (VengefulBlockEntity block : vengefulBlocks()) {
            PoseStack poseStack = new PoseStack();
            poseStack.m_85837_(block.m_20185_(), block.m_20186_(), block.m_20189_());
            renderer.m_7392_(block, 0.0F, 0.0F, poseStack, new MultiBufferSource() { }, 0xF000F0);
            out.printf("  drew %s, shadow %.2f: corner %s, centre %s%n", blockRenderer.lastState, renderer.getShadowRadius(),
                    point(blockRenderer.lastPose, 0.0F), point(blockRenderer.lastPose, 0.5F));
        }
    }

    private static Vec3 point(Matrix4f pose, float offset) {
        Vector3f point = pose.transformPosition(new Vector3f(offset, offset, offset));
        return new Vec3(point.x, point.y, point.z);
    }

    private List<VengefulBlockEntity> vengefulBlocks() {
        return level.entities.stream().filter(e -> e instanceof VengefulBlockEntity && !e.isRemoved()).map(VengefulBlockEntity.class::cast).toList();
    }

    public void report() {
        player.messages.forEach(message -> out.println("  message: " + message));
        ItemStack held = player.m_21205_();
        out.println("  held: " + held + " " + held.enchantments + ", tag " + held.m_41783_());
        vengefulBlocks().forEach(block -> out.println("  vengeful block: " + block.getBlockState() + " at " + block.m_20182_()));
        out.println("  health: " + player.getHealth());
        level.sounds.forEach(sound -> out.println("  sound: " + sound));
        level.particles.forEach(particles -> out.println("  particles: " + particles));
        level.drops.forEach(drop -> out.println("  dropped: " + drop));
        List.of(player.messages, level.sounds, level.particles, level.drops).forEach(List::clear);
    }
}

/*
 * Implements a floating monster that shows as a block state and hunts one player by UUID. Callers
 * supply the block, target, origin, damage and drop flag through the setters. Each server tick
 * then ages it, steers it with velocity damping and clamping, and strikes when it is close; the
 * block state rides in synced entity data so clients can draw it. It breaks apart with sound and
 * particles when it times out, loses its target or dies, and its fields round-trip through NBT.
 */
package com.example.curseofgrudge.entity;

import java.util.Optional;
import java.util.UUID;

import com.example.curseofgrudge.config.GrudgeConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class VengefulBlockEntity extends Monster {
    /**
     * The block is kept as its integer state id so it can travel in synced entity data;
     * getBlockState and setBlockState convert in each direction.
     */
    private static final EntityDataAccessor<Integer> BLOCK_STATE_ID =
            SynchedEntityData.m_135353_(VengefulBlockEntity.class, EntityDataSerializers.f_135028_);

    private UUID targetPlayerId;
    private BlockPos originalPos = BlockPos.f_121853_;
    private int lifeTicks;
    private int attackCooldown;
    private int lostTargetTicks;
    private float damage = GrudgeConfig.ENTITY_BASE_DAMAGE;
    private boolean shouldDropBlock;

    public VengefulBlockEntity(EntityType<? extends VengefulBlockEntity> type, Level level) {
        super(type, level);
        // These two settings are also reapplied after every inherited tick in m_8119_.
        this.m_20242_(true);
        this.f_19794_ = true;
        this.f_21364_ = 0;
    }

    /**
     * Base attribute values; chase reads GrudgeConfig.ENTITY_SPEED directly and tryAttack uses the
     * damage field.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22279_, GrudgeConfig.ENTITY_SPEED)
                .m_22268_(Attributes.f_22281_, GrudgeConfig.ENTITY_BASE_DAMAGE)
                .m_22268_(Attributes.f_22277_, GrudgeConfig.MAX_TARGET_DISTANCE);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Raw block state id used until setBlockState is called
        this.f_19804_.m_135372_(BLOCK_STATE_ID, 1);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Reset after every inherited tick, so both flags hold for the whole life whatever else
        // set them.
        this.f_19794_ = true;
        this.m_20242_(true);
        if (this.m_9236_().f_46443_) {
            return;
        }
        serverTick();
    }

    /**
     * Order matters here. Age and cooldown advance first, and the 500-tick lifetime wins over
     * everything. A missing target counts toward the 40-tick grace, and the first 16 ticks only
     * float before chasing starts. For example, a target lost at lifeTicks 100 expires the entity
     * at 139, unless the target is found again, which resets lostTargetTicks to 0.
     */
    private void serverTick() {
        lifeTicks++;
        if (attackCooldown > 0) {
            attackCooldown--;
        }

        if (lifeTicks >= GrudgeConfig.ENTITY_LIFETIME_TICKS) {
            expireNaturally();
            return;
        }

        Optional<ServerPlayer> maybeTarget = findTargetPlayer();
        if (maybeTarget.isEmpty()) {
            lostTargetTicks++;
            driftWithoutTarget();
            if (lostTargetTicks >= GrudgeConfig.LOST_TARGET_GRACE_TICKS) {
                expireNaturally();
            }
            return;
        }

        lostTargetTicks = 0;
        ServerPlayer target = maybeTarget.get();
        if (lifeTicks <= GrudgeConfig.ENTITY_WAKE_TICKS) {
            wakeUpMotion();
            return;
        }

        chase(target);
        tryAttack(target);
    }

    /**
     * Returns empty unless a target UUID is set, the player with that UUID is a ServerPlayer
     * passing both status checks, and it is within 32 blocks. A player farther away is treated the
     * same as one who is gone.
     */
    private Optional<ServerPlayer> findTargetPlayer() {
        if (!(this.m_9236_() instanceof ServerLevel level) || targetPlayerId == null) return Optional.empty();
        if (level.m_46003_(targetPlayerId) instanceof ServerPlayer sp && sp.m_6084_() && !sp.m_5833_()) {
            if (sp.m_20270_(this) > GrudgeConfig.MAX_TARGET_DISTANCE) return Optional.empty();
            return Optional.of(sp);
        }
        return Optional.empty();
    }

    /**
     * Damps velocity by 0.82 and adds 0.025 upward each tick. From rest the rise goes 0.025,
     * 0.0455 and so on, toward about 0.139 per tick, with horizontal speed capped at 0.16.
     */
    private void wakeUpMotion() {
        Vec3 current = this.m_20184_().m_82490_(0.82D).m_82520_(0.0D, 0.025D, 0.0D);
        this.m_20256_(clampHorizontal(current, 0.16D));
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    /**
     * Gentler variant used while there is no target: damping of 0.85 and a 0.006 lift settle near
     * 0.04 upward per tick, with horizontal speed capped at 0.08.
     */
    private void driftWithoutTarget() {
        Vec3 current = this.m_20184_().m_82490_(0.85D).m_82520_(0.0D, 0.006D, 0.0D);
        this.m_20256_(clampHorizontal(current, 0.08D));
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    /**
     * Aims at a point raised by 0.6 times the target's m_20206_, keeps 72% of the old velocity and
     * adds a fixed 0.0672 step (0.28 × 0.24) toward that point. Steady pursuit settles at 0.0672 /
     * 0.28 = 0.24 per tick, so the 0.28 clamp only bites when earlier velocity was higher.
     */
    private void chase(ServerPlayer target) {
        Vec3 targetPos = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.6D, 0.0D);
        Vec3 delta = targetPos.m_82546_(this.m_20182_());
        // A near-zero offset has no usable direction to normalize, so movement is skipped for this
        // tick.
        if (delta.m_82556_() < 0.0001D) return;
        Vec3 accel = delta.m_82541_().m_82490_(GrudgeConfig.ENTITY_SPEED * 0.24D);
        Vec3 newVel = this.m_20184_().m_82490_(0.72D).m_82549_(accel);
        this.m_20256_(clamp(newVel, GrudgeConfig.ENTITY_SPEED));
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    /**
     * Hits at most once per 20 ticks, and only within 1.25 blocks, using the damage field, which
     * is 2.0 unless setDamage changed it.
     */
    private void tryAttack(ServerPlayer target) {
        if (attackCooldown > 0) return;
        if (this.m_20270_(target) > 1.25F) return;
        target.m_6469_(this.m_269291_().m_269333_(this), damage);
        attackCooldown = 20;
    }

    /**
     * Scales the whole vector down to length max; for example, length 0.5 with max 0.28 is
     * multiplied by 0.56. Near-zero vectors are returned unchanged to avoid dividing by zero.
     */
    private Vec3 clamp(Vec3 vec, double max) {
        double len = vec.m_82553_();
        if (len <= max || len < 0.0001D) return vec;
        return vec.m_82490_(max / len);
    }

    /**
     * Caps only the x/z speed and leaves vertical motion alone. For example, x 0.3 and z 0.4 (0.5
     * horizontal) with cap 0.16 scale by 0.32 to 0.096 and 0.128.
     */
    private Vec3 clampHorizontal(Vec3 vec, double maxHorizontal) {
        double horizontal = Math.sqrt(vec.f_82479_ * vec.f_82479_ + vec.f_82481_ * vec.f_82481_);
        if (horizontal <= maxHorizontal || horizontal < 0.0001D) return vec;
        double scale = maxHorizontal / horizontal;
        return new Vec3(vec.f_82479_ * scale, vec.f_82480_, vec.f_82481_ * scale);
    }

    /**
     * Shared ending for timeout and lost target, with the same break effects that play on death.
     */
    private void expireNaturally() {
        spawnBreakEffects();
        this.m_146870_();
    }

    /**
     * These three overrides switch off inherited behavior: one always answers false and the other
     * two do nothing.
     */
    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {
    }

    @Override
    protected void m_6138_() {
    }

    /**
     * Effects play before the inherited handling, so they appear for every cause of death.
     */
    @Override
    public void m_6667_(DamageSource cause) {
        spawnBreakEffects();
        super.m_6667_(cause);
    }

    /**
     * After the normal drops, adds one item of the carried block, but only when
     * setShouldDropBlock(true) was called and the block's item is not Items.f_41852_.
     */
    @Override
    protected void m_7472_(DamageSource cause, int looting, boolean recentlyHit) {
        super.m_7472_(cause, looting, recentlyHit);
        if (!shouldDropBlock) return;
        Block block = this.getBlockState().m_60734_();
        if (block.m_5456_() != Items.f_41852_) {
            this.m_19983_(new ItemStack(block.m_5456_()));
        }
    }

    /**
     * Does nothing unless the level is a ServerLevel. Sound volume is (volume + 1) × 0.45, so a
     * volume of 1.0 gives 0.9, and pitch is cut to 75%. Then 28 block particles burst from
     * mid-height with a 0.35 spread.
     */
    private void spawnBreakEffects() {
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        BlockState state = this.getBlockState();
        SoundType type = state.m_60827_();
        level.m_5594_(null, this.m_20183_(), type.m_56775_(), SoundSource.BLOCKS,
                (type.m_56773_() + 1.0F) * 0.45F, type.m_56774_() * 0.75F);
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.5D, this.m_20189_(),
                28, 0.35D, 0.35D, 0.35D, 0.05D);
    }

    /**
     * Before setBlockState is first called, this decodes the default raw id 1 set in m_8097_.
     */
    public BlockState getBlockState() {
        return Block.m_49803_(this.f_19804_.m_135370_(BLOCK_STATE_ID));
    }

    public void setBlockState(BlockState state) {
        this.f_19804_.m_135381_(BLOCK_STATE_ID, Block.m_49956_(state));
    }

    public void setTargetPlayer(UUID playerId) {
        this.targetPlayerId = playerId;
    }

    public void setOriginalPos(BlockPos pos) {
        this.originalPos = pos.m_7949_();
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setShouldDropBlock(boolean shouldDropBlock) {
        this.shouldDropBlock = shouldDropBlock;
    }

    /**
     * The block state is saved as its id and the origin as a packed long; the target is written
     * only when one is set.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BlockStateId", Block.m_49956_(this.getBlockState()));
        tag.m_128356_("OriginalPos", originalPos.m_121878_());
        tag.m_128405_("LifeTicks", lifeTicks);
        tag.m_128405_("AttackCooldown", attackCooldown);
        tag.m_128405_("LostTargetTicks", lostTargetTicks);
        tag.m_128350_("Damage", damage);
        tag.m_128379_("ShouldDropBlock", shouldDropBlock);
        if (targetPlayerId != null) tag.m_128362_("TargetPlayer", targetPlayerId);
    }

    /**
     * Counters read with a plain getter come back as 0 when their key is missing. Damage keeps its
     * 2.0 default, and the block state, origin and target keep their current values when absent.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("BlockStateId")) this.setBlockState(Block.m_49803_(tag.m_128451_("BlockStateId")));
        if (tag.m_128441_("OriginalPos")) this.originalPos = BlockPos.m_122022_(tag.m_128454_("OriginalPos"));
        this.lifeTicks = tag.m_128451_("LifeTicks");
        this.attackCooldown = tag.m_128451_("AttackCooldown");
        this.lostTargetTicks = tag.m_128451_("LostTargetTicks");
        if (tag.m_128441_("Damage")) this.damage = tag.m_128457_("Damage");
        this.shouldDropBlock = tag.m_128471_("ShouldDropBlock");
        if (tag.m_128403_("TargetPlayer")) this.targetPlayerId = tag.m_128342_("TargetPlayer");
    }
}

// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import com.mojang.authlib.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
    static {
        // Only max health; Minecraft's player attributes also include attack damage and movement
        // speed.
        ATTRIBUTES.put(EntityType.PLAYER, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22265_());
    }

    public final List<String> messages = new ArrayList<>();
    private final GameProfile profile;
    private ItemStack mainHand = new ItemStack(Items.f_41852_);

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
    }

    public abstract boolean m_7500_();

    public ItemStack m_21205_() { return mainHand; }
    public void setMainHand(ItemStack stack) { mainHand = stack; }
    public void m_5661_(Component message, boolean actionBar) { messages.add((actionBar ? "[action bar] " : "") + message.getString()); }
    public GameProfile m_36316_() { return profile; }
}

/*
 * Declares a Forge config spec with two sections, recipe-type toggles and optional restrictions,
 * and exposes each value as a static field. The static initializer builds the whole spec in one
 * pass, so every field is assigned before any caller can read it, and SPEC is built only after all
 * define calls. The two public checks read the live config values on each call instead of caching
 * them. Both blacklist checks share one matcher that compares registry ids against the configured
 * entries.
 */
package com.mellevia.desmontaria;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Configuracion del reverso. Controla que tipos de receta se pueden invertir
 * y las restricciones opcionales sobre objetos y materiales.
 */
public class Config {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ALLOW_CRAFTING;
    public static final ForgeConfigSpec.BooleanValue ALLOW_SMELTING;
    public static final ForgeConfigSpec.BooleanValue ALLOW_STONECUTTING;
    public static final ForgeConfigSpec.BooleanValue ALLOW_SMITHING;
    public static final ForgeConfigSpec.BooleanValue ALLOW_OTHER;

    public static final ForgeConfigSpec.BooleanValue REQUIRE_UNDAMAGED;
    public static final ForgeConfigSpec.BooleanValue KEEP_ENCHANTED;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> OUTPUT_BLACKLIST;

    static {
        // Each push must be matched by a pop before build; a define placed after a pop lands in
        // the enclosing level instead of inside the section.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("Que tipos de receta puede revertir la Mesa de Desmontaje.")
         .push("tipos_de_receta");
        ALLOW_CRAFTING = b.comment("Recetas de mesa de crafteo (con y sin forma).")
                .define("crafteo", true);
        ALLOW_SMELTING = b.comment("Horno, alto horno, ahumador y hoguera.")
                .define("fundicion", true);
        ALLOW_STONECUTTING = b.comment("Cortapiedras.")
                .define("cantero", true);
        ALLOW_SMITHING = b.comment("Mesa de herreria (mejoras de netherite, etc.).")
                .define("herreria", true);
        ALLOW_OTHER = b.comment("Cualquier otro tipo de receta anadido por otros mods.")
                .define("otros_mods", true);
        b.pop();

        b.comment("Restricciones opcionales (desactivadas por defecto).")
         .push("restricciones");
        REQUIRE_UNDAMAGED = b.comment("Si es true, solo se pueden desmontar objetos sin danos.")
                .define("exigir_sin_danos", false);
        KEEP_ENCHANTED = b.comment("Si es true, no se pueden desmontar objetos encantados.")
                .define("proteger_encantados", false);
        BLACKLIST = b.comment("Objetos que NO se pueden desmontar. Ejemplo: [\"minecraft:diamond_block\"]")
                .defineList("objetos_prohibidos", new ArrayList<>(), o -> o instanceof String);
        OUTPUT_BLACKLIST = b.comment("Materiales que nunca se devuelven al desmontar. Ejemplo: [\"minecraft:bucket\"]")
                .defineList("materiales_no_devueltos", new ArrayList<>(),
                        o -> o instanceof String);
        b.pop();

        SPEC = b.build();
    }

    /** Comprueba las restricciones opcionales de ese objeto concreto. */
    public static boolean canDisassemble(ItemStack stack) {
        // Each check returns false as soon as it fails, so the blacklist lookup runs only for
        // stacks that pass the toggled restrictions.
        if (stack.m_41619_()) return false;
        if (REQUIRE_UNDAMAGED.get() && stack.m_41768_()) return false;
        if (KEEP_ENCHANTED.get() && stack.m_41793_()) return false;
        return !isListed(BLACKLIST.get(), stack.m_41720_());
    }

    /** Comprueba si un material puede salir del desmontaje. */
    public static boolean isOutputAllowed(Item item) {
        // An empty list, or an item with no registry key, is never listed, so it is always allowed
        // as output.
        return !isListed(OUTPUT_BLACKLIST.get(), item);
    }

    // Admite ids exactos ("mod:objeto") y comodines por mod ("mod:*").
    private static boolean isListed(List<? extends String> list, Item item) {
        // A null or empty list matches nothing, and an item without a registry key counts as
        // unlisted rather than raising an error.
        if (list == null || list.isEmpty()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) return false;
        String key = id.toString();
        for (String raw : list) {
            if (raw == null) continue;
            // Entries are trimmed and lower-cased, so " Minecraft:Bucket " matches the key
            // "minecraft:bucket"; the key itself is compared as the registry produced it.
            String entry = raw.trim().toLowerCase(Locale.ROOT);
            if (entry.isEmpty()) continue;
            // For "create:*" the substring drops only the star and leaves "create:", so the colon
            // stops it from matching "createaddon:x"; a bare "*" has no colon and falls through to
            // exact matching, where it matches nothing.
            if (entry.endsWith(":*")) {
                if (key.startsWith(entry.substring(0, entry.length() - 1))) return true;
            } else if (entry.equals(key)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Checks where each family's roll places the boundaries between rarities. The level's random is
 * pinned so that the draw with the tier's total weight as its bound returns a chosen value and
 * every other draw returns 0. All four families return AdventureRewards.Roll, so one list of
 * functions tests them alike.
 */
package com.torvovan.ccbc.gacha;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;
import standin.Host;

class RarityTest {
    @Test
    void eachFamilyPicksTheRarityByItsTierWeights() {
        ServerLevel level = Host.start().level;
        List<Function<ServerLevel, AdventureRewards.Roll>> basic = List.of(
                l -> AdventureRewards.roll(l, AdventureTicketTier.BASIC),
                l -> FarmingRewards.roll(l, FarmingTicketTier.BASIC),
                l -> BuilderRewards.roll(l, BuilderTicketTier.BASIC),
                l -> JackpotRewards.roll(l, JackpotTicketTier.BASIC));
        // BASIC weighs 700, 180, 15, 4 and 1 out of 900.
        int[] draws = {0, 699, 700, 879, 880, 894, 895, 898, 899};
        AdventureRewards.Rarity[] expected = {
                AdventureRewards.Rarity.COMMON, AdventureRewards.Rarity.COMMON,
                AdventureRewards.Rarity.UNCOMMON, AdventureRewards.Rarity.UNCOMMON,
                AdventureRewards.Rarity.RARE, AdventureRewards.Rarity.RARE,
                AdventureRewards.Rarity.ULTRARARE, AdventureRewards.Rarity.ULTRARARE,
                AdventureRewards.Rarity.LEGENDARY};
        for (Function<ServerLevel, AdventureRewards.Roll> roll : basic) {
            for (int index = 0; index < draws.length; index++) {
                // Copied into a local per iteration, so the lambda below captures a fixed value.
                int draw = draws[index];
                level.random = bound -> bound == 900 ? draw : 0;
                assertEquals(expected[index], roll.apply(level).rarity(), "draw " + draw);
            }
        }

        // ROYAL weighs 5, 95, 700, 195 and 5 out of 1000.
        level.random = bound -> bound == 1000 ? 100 : 0;
        // With ROYAL, the draws 0–4 and 5–99 fall into the first two bands, so 100 is the first
        // draw that is rare.
        assertEquals(AdventureRewards.Rarity.RARE, AdventureRewards.roll(level, AdventureTicketTier.ROYAL).rarity());
        level.random = bound -> bound == 1000 ? 995 : 0;
        // 5 + 95 + 700 + 195 = 995, so draw 995 is the first and only legendary draw.
        assertEquals(AdventureRewards.Rarity.LEGENDARY, JackpotRewards.roll(level, JackpotTicketTier.ROYAL).rarity());
    }
}

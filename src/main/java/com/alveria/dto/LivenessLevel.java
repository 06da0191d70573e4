/*
 * Pairs each liveness level constant with its integer, 1 to 3.
 */
package com.alveria.dto;

public enum LivenessLevel {
    LEVEL_1(1), LEVEL_2(2), LEVEL_3(3);

    private int level;

    private LivenessLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}

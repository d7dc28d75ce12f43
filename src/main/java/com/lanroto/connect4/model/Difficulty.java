package com.lanroto.connect4.model;

import android.graphics.Color;

import com.lanroto.connect4.common.CommonResources.StringResources;

/**
 * Enum for all difficulty levels.
 */
public enum Difficulty{
    /**
     * Arguments are level, name resource, star count and depth; the depth rises by two a level,
     * from 2 to 8.
     */
    EASY(1, StringResources.easy, 1, 2),
    MEDIUM(2, StringResources.medium, 2, 4),
    HARD(3, StringResources.hard, 3, 6),
    /**
     * The only constant with its own star colour; the others get black through the four-argument
     * constructor.
     */
    INSANE(4, StringResources.insane, 5, Color.RED, 8);

    public int level, depth, nbStars, starsColor, name;

    Difficulty(int level, int name, int nbStars, int starsColor, int depth) {
        this.level = level;
        this.name = name;
        this.nbStars = nbStars;
        this.starsColor = starsColor;
        this.depth = depth;
    }

    /**
     * Passes Color.BLACK as the star colour, so the remaining arguments keep their order.
     */
    Difficulty(int level, int name, int nbStars, int depth) {
        this(level, name, nbStars, Color.BLACK, depth);
    }

    public static int count(){
        return values().length;
    }

    // return all the difficulty levels
    public static Difficulty[] getAll(){
        return Difficulty.values();
    }

}

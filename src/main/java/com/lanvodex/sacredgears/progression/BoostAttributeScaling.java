package com.lanvodex.sacredgears.progression;

public final class BoostAttributeScaling {
    private BoostAttributeScaling(){}

    /**
     * Exact Dragon Boost doubling: effective = base * 2^stacks.
     * The shift is capped at 62 to stay within signed long range.
     */
    public static long multiplier(int stacks){ return 1L << Math.min(62,Math.max(0,stacks)); }

    public static long effective(long baseStat,int stacks){
        // Negative bases count as 0. For example, base 3 with 62 stacks exceeds long range, so the
        // result saturates at Long.MAX_VALUE.
        long base = Math.max(0L,baseStat);
        long factor = multiplier(stacks);
        if(base!=0L && base>Long.MAX_VALUE/factor) return Long.MAX_VALUE;
        return base*factor;
    }
}

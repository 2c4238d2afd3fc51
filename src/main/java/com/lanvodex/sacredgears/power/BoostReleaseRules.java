/*
 * Release is ready once stacks reach REQUIRED_BOOSTS, which is three.
 */
package com.lanvodex.sacredgears.power;

public final class BoostReleaseRules { public static final int REQUIRED_BOOSTS=3; private BoostReleaseRules(){} public static boolean ready(int stacks){return stacks>=REQUIRED_BOOSTS;} }

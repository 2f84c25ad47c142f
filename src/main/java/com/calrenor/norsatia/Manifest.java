package com.calrenor.norsatia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission string carries the application id prefix com.calrenor.yifang, not this Java
         * package.
         */
        public static final String JPUSH_MESSAGE = "com.calrenor.yifang.permission.JPUSH_MESSAGE";
    }
}

/*
 * Holds SDK-wide settings behind chainable setters that return this. The debug flag lives in the
 * DebugManager singleton, and the permission policy lives in a static field, so every DMConfig
 * instance reads and writes the same state.
 */
package com.bririvan.sdk.common.config;

import android.location.Location;

import com.bririvan.sdk.debug.DebugManager;

/**
 *
 * @title SDK配置
 */
public class DMConfig {

    /**
     * Each override here only calls the superclass version, so until setPermission replaces it,
     * this default answers every query as a plain PermissionConfig would.
     */
    public static com.bririvan.sdk.common.config.PermissionConfig defaultPermission = new PermissionConfig() {
        @Override
        public String getAndroidId() {
            return super.getAndroidId();
        }

        @Override
        public String getImei() {
            return super.getImei();
        }

        @Override
        public Location getLocation() {
            return super.getLocation();
        }

        @Override
        public String getOAID() {
            return super.getOAID();
        }

        @Override
        public boolean isCanGetAndroidId() {
            return super.isCanGetAndroidId();
        }

        @Override
        public boolean isCanGetAppList() {
            return super.isCanGetAppList();
        }

        @Override
        public boolean isCanGetLocation() {
            return super.isCanGetLocation();
        }

        @Override
        public boolean isCanGetOAID() {
            return super.isCanGetOAID();
        }

        @Override
        public boolean isCanGetPhoneState() {
            return super.isCanGetPhoneState();
        }

        @Override
        public boolean isCanUseStorage() {
            return super.isCanUseStorage();
        }

        @Override
        public boolean isUsePersonalRecommend() {
            return super.isUsePersonalRecommend();
        }
    };


    /**
     * 设置是否开启调试模式。
     *
     * @param debug   是否开启debug
     */
    public DMConfig debug(boolean debug) {
        // The flag is stored in the DebugManager singleton rather than in this object, so it takes
        // effect globally at once.
        DebugManager.getInstance().setDebug(debug);
        return this;
    }



    /**
     * 权限控制
     *
     * @param permission   权限控制
     */
    public DMConfig setPermission(PermissionConfig permission) {
        // Overwrites the static default, so the change applies to all DMConfig instances for the
        // rest of the process, and passing null makes getPermissionConfig return null.
        defaultPermission = permission;
        return this;
    }

    public PermissionConfig getPermissionConfig() {
        return defaultPermission;
    }

}

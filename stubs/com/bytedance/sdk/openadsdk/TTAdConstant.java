// Stand-in for the CSJ ad SDK (ad service not rebuilt here): the constants the project uses.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes { GAME_FINISH_REWARDS }
}

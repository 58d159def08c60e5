package com.mob.moblink;

/** Stand-in for MobLink's SceneRestorable: an Activity that MobLink hands a link's scene to. */
public interface SceneRestorable {

    void onReturnSceneData(Scene scene);
}

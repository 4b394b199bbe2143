package com.veldarex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The scene banner's configuration; SceneService answers it as module.recommend's
 * SceneBannerConfigBean (the role images).
 */
public class SceneBannerConfigBean extends BaseData {
}

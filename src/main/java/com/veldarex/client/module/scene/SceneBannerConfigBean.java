package com.veldarex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The scene banner's configuration, as SceneService answers it.
 */
public class SceneBannerConfigBean extends BaseData {
}

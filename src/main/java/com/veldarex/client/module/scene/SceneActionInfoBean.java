package com.veldarex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The script of one word of a scene: its pages, each a set of timed actions on pictures
 * (imgConfigs), sounds (audioConfigs), speech bubbles (boxConfigs) and the background
 * (showConfigs). Times are in seconds. A file is named in the scene's unpacked resources
 * (fileName) or, in a debug scene, by its address (fileUrl).
 */
public class SceneActionInfoBean extends BaseData {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The word's pages; debug scenes play their files from their addresses.
     */
    public static class DataBean {
        public List<DialoguePages> dialoguePages;
        public boolean debug;

        public List<DialoguePages> getDialoguePages() {
            return dialoguePages;
        }

        public boolean isDebug() {
            return debug;
        }
    }

    /**
     * A file of the scene.
     */
    public static class FileBean {
        public int id;
        public String fileName;
        public String fileUrl;

        public int getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }

    /**
     * One page; audioUrl is the user's saved recording of it.
     */
    public static class DialoguePages {
        public int id;
        public String name;
        public String audioUrl;
        public List<ImgConfigsBean> imgConfigs;
        public List<AudioConfigsBean> audioConfigs;
        public List<BoxConfigsBean> boxConfigs;
        public List<ShowConfigsBean> showConfigs;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public List<ImgConfigsBean> getImgConfigs() {
            return imgConfigs;
        }

        public List<AudioConfigsBean> getAudioConfigs() {
            return audioConfigs;
        }

        public List<BoxConfigsBean> getBoxConfigs() {
            return boxConfigs;
        }

        public List<ShowConfigsBean> getShowConfigs() {
            return showConfigs;
        }

        /**
         * A picture in its layer (blockLevel): shown or hidden (actionType), with an entrance effect.
         */
        public static class ImgConfigsBean {
            public int fileId;
            public int blockLevel;
            public FileBean file;
            public int actionType;
            public double actionTime;
            public double actionDelay;
            public int effectType;
            public double effectTime;
            public double effectDelay;
            public float effectDegree;

            public int getFileId() {
                return fileId;
            }

            public int getBlockLevel() {
                return blockLevel;
            }

            public FileBean getFile() {
                return file;
            }

            public int getActionType() {
                return actionType;
            }

            public double getActionTime() {
                return actionTime;
            }

            public double getActionDelay() {
                return actionDelay;
            }

            public int getEffectType() {
                return effectType;
            }

            public double getEffectTime() {
                return effectTime;
            }

            public double getEffectDelay() {
                return effectDelay;
            }

            public float getEffectDegree() {
                return effectDegree;
            }
        }

        /**
         * A sound: played (actionType 1) or played on the effects' side (2).
         */
        public static class AudioConfigsBean {
            public int fileId;
            public FileBean file;
            public int actionType;
            public double delay;

            public int getFileId() {
                return fileId;
            }

            public FileBean getFile() {
                return file;
            }

            public int getActionType() {
                return actionType;
            }

            public double getDelay() {
                return delay;
            }
        }

        /**
         * A speech bubble of a character (type 1) or of the user (type 2), with its voice; hasHint 1 asks the user to record, hintType tells the hint's kind.
         */
        public static class BoxConfigsBean {
            public int id;
            public int type;
            public int actionType;
            public double delay;
            public String sayerName;
            public int isShowSayer;
            public FileBean sayerImgFile;
            public String msgJapanese;
            public String msgRome;
            public String msgChinese;
            public FileBean file;
            public double volume;
            public int hasHint;
            public int hintType;
            public String hintMsg;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getActionType() {
                return actionType;
            }

            public double getDelay() {
                return delay;
            }

            public String getSayerName() {
                return sayerName;
            }

            public int getIsShowSayer() {
                return isShowSayer;
            }

            public FileBean getSayerImgFile() {
                return sayerImgFile;
            }

            public String getMsgJapanese() {
                return msgJapanese;
            }

            public String getMsgRome() {
                return msgRome;
            }

            public String getMsgChinese() {
                return msgChinese;
            }

            public FileBean getFile() {
                return file;
            }

            public double getVolume() {
                return volume;
            }

            public int getHasHint() {
                return hasHint;
            }

            public int getHintType() {
                return hintType;
            }

            public String getHintMsg() {
                return hintMsg;
            }
        }

        /**
         * A change of the background.
         */
        public static class ShowConfigsBean {
            public int actionType;
            public double duration;
            public double delay;

            public int getActionType() {
                return actionType;
            }

            public double getDuration() {
                return duration;
            }

            public double getDelay() {
                return delay;
            }
        }
    }
}

package lib.app.core.event;

import com.dorvoria.forum.entity.infoflowmodule.base.ModuleDataEntity;

/** Posted on the app's bus when a special topic's page has loaded: its name and share. */
public class SpecialTopicInfoEvent {

    private final ModuleDataEntity.DataEntity.ExtEntity ext;

    public SpecialTopicInfoEvent(ModuleDataEntity.DataEntity.ExtEntity ext) {
        this.ext = ext;
    }

    public ModuleDataEntity.DataEntity.ExtEntity getExt() {
        return ext;
    }
}

/*
 * Reuses the personal home page fragment inside the detail screen and replaces its top-left button
 * action with an RxBus event for whichever subscriber listens for it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.detailpersonalfragment;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomeFragment;

public class WitnessDetailPersonalFragment extends WitnessPersonalHomeFragment {

    @Override
    public void onTopLeftBtnClicked() {
        RxBus.getInstance().post(new WitnessDetailPersonalFragmentTopLeftBtnClickedEvent());
    }
}

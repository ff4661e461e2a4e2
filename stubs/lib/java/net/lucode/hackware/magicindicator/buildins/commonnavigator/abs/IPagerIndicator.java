// Stands in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served):
// the mark drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageSelected(int position);

    /** Where each title lies, once the titles are laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}

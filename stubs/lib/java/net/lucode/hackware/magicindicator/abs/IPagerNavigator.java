// Stands in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator, not served):
// what a MagicIndicator shows and tells of page selections.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator is the indicator's content: it builds its views. */
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}

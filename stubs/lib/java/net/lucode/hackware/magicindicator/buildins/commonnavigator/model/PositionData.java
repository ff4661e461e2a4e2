// Stands in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator, not served): a
// title's box and the part of it that its content takes, in the navigator's coordinates.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;
}

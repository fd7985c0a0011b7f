/*
 * Stand-in for NewbieGuide's HighLight (com.app.hubert.guide, not served by Maven Central) under a
 * renamed name: the shape of a highlighted area.
 */
package unnamed;

public class HighlightShape {

    public enum ShapeType {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}

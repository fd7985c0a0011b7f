/*
 * Stand-in for NewbieGuide's NewbieGuide/Builder (com.app.hubert.guide, not served by Maven
 * Central) under a renamed name: builds the guide of a fragment. A guide with a label is shown at
 * most showCount times (counted in the "NewbieGuide" preferences) unless alwaysShow is set.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    final Fragment fragment;
    final List<HighlightParams> pages = new ArrayList<>();
    String label;
    boolean alwaysShow;
    int showCount = 1;

    private GuideBuilder(Fragment fragment) {
        this.fragment = fragment;
    }

    public static GuideBuilder with(Fragment fragment) {
        return new GuideBuilder(fragment);
    }

    public GuideBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideBuilder setShowCount(int showCount) {
        this.showCount = showCount;
        return this;
    }

    public GuideBuilder addPage(HighlightParams page) {
        pages.add(page);
        return this;
    }

    public GuideController show() {
        GuideController controller = new GuideController(this);
        controller.show();
        return controller;
    }
}

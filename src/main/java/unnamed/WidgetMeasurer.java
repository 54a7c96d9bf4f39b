/*
 * Measures constraint-layout widgets through a measurer callback and re-runs container layout.
 * layoutContainer applies a measured size to a container, then lays out the constructor's
 * container with a pass number. collectMatchConstraintWidgets gathers the children that have a
 * match-constraint side. measureWidget loads one shared MeasureState from a widget, hands it to
 * the measurer and copies the size and baseline back. Because the same MeasureState is reused, its
 * fields hold only the latest call's data.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class WidgetMeasurer
{

    public MeasureState measure;
    public final ArrayList<ConstraintWidget> matchConstraintWidgets = new ArrayList<>();
    public WidgetContainer container;

    public WidgetMeasurer(final WidgetContainer container)
    {
        measure = new MeasureState();
        this.container = container;
    }

    public void layoutContainer(final WidgetContainer widgetContainer, final int pass, final int lastMeasureWidth, final int lastMeasureHeight) {

        final int minWidth = widgetContainer.minWidth;
        final int minHeight = widgetContainer.minHeight;

        // Minimums are cleared so the new size applies, then restored.
        widgetContainer.setMinWidth(0);
        widgetContainer.setMinHeight(0);
        widgetContainer.setWidth(lastMeasureWidth);
        widgetContainer.setHeight(lastMeasureHeight);
        widgetContainer.setMinWidth(minWidth);
        widgetContainer.setMinHeight(minHeight);

        // The size is set on the argument, but the pass and the layout go to the container passed
        // to the constructor.
        this.container.pass = pass;

        this.container.layout();
    }

    public void collectMatchConstraintWidgets(final WidgetContainer widgetContainer) {
        // Cleared first so that a repeat call does not add a widget twice.
        this.matchConstraintWidgets.clear();
        for (int size = widgetContainer.children.size(), i = 0; i < size; ++i) {
            final ConstraintWidget widget = widgetContainer.children.get(i);
            final int[] behaviors;
            // Behavior 3 marks a match-constraint dimension.
            if ((behaviors = widget.dimensionBehavior)[0] == 3 || behaviors[1] == 3) {
                this.matchConstraintWidgets.add(widget);
            }
        }
        widgetContainer.updateHierarchy();
    }

    public boolean measureWidget(final Measurer measure, final ConstraintWidget constraintWidget, final int measureStrategy) {
        final MeasureState measureState = this.measure;
        measureState.horizontalBehavior = constraintWidget.dimensionBehavior[0];
        measureState.verticalBehavior = constraintWidget.dimensionBehavior[1];
        measureState.width = constraintWidget.getWidth();
        measureState.height = constraintWidget.getHeight();
        // Reset before the callback, so the result is false unless the measurer sets it.
        measureState.measureSuccess = false;
        measureState.measurePass = measureStrategy;
        final boolean horizontalMatch = measureState.horizontalBehavior == 3;
        final boolean verticalMatch = measureState.verticalBehavior == 3;
        final boolean horizontalRatio = horizontalMatch && constraintWidget.dimensionRatio > 0.0f;
        final boolean verticalRatio = verticalMatch && constraintWidget.dimensionRatio > 0.0f;
        // A match-constraint side with a positive ratio and default 4 is reported to the measurer
        // as behavior 1; for example, dimensionRatio 1.5 with matchConstraintDefault[0] of 4 sends
        // horizontal behavior 1.
        if (horizontalRatio && constraintWidget.matchConstraintDefault[0] == 4) {
            measureState.horizontalBehavior = 1;
        }
        if (verticalRatio && constraintWidget.matchConstraintDefault[1] == 4) {
            measureState.verticalBehavior = 1;
        }
        ((ConstraintLayout.a) measure).Ooooooo(constraintWidget, measureState);
        // The measured x and y become the widget's width and height, and needsRedraw sets
        // hasBaseline.
        constraintWidget.setWidth(measureState.x);
        constraintWidget.setHeight(measureState.y);
        constraintWidget.hasBaseline = measureState.needsRedraw;
        constraintWidget.setBaseline(measureState.baseline);
        // measurePass stays zero between calls.
        measureState.measurePass = 0;
        return measureState.measureSuccess;
    }

    public static final class MeasureState {

        public boolean needsRedraw;

        public int height;

        public int y;

        public int measurePass;

        public int verticalBehavior;

        public int baseline;

        public int width;

        public int x;

        public boolean measureSuccess;

        public int horizontalBehavior;
    }

    public interface Measurer {}

}

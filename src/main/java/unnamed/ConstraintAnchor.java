/*
 * Models one edge of a constraint widget as a node in a dependency graph. connect records a target
 * and adds this anchor to the target's dependents set, and reset removes that link again. The
 * dependents are walked either to queue their owners for solving or to test whether their opposite
 * edges are connected. Margins are resolved against the visibility of both widgets, and a solved
 * position can be fixed with setFinalValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 约束锚点，描述 {@link ConstraintWidget} 中的一个边
 */
public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final AnchorType type;
    /**
     * finalValue means something only while hasFinalValue is true; getFinalValue returns 0
     * otherwise.
     */
    public boolean hasFinalValue;
    public int finalValue;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE marks goneMargin as unset, so getMargin falls back to margin.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public ConstraintAnchor target;
    /**
     * The anchors whose target is this one. It stays null until the first connect and goes back to
     * null when reset empties it.
     */
    public HashSet<ConstraintAnchor> dependents = null;
    /**
     * Created lazily by createSolverVariable and reused on later calls.
     */
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    public void setFinalValue(int value) {
        hasFinalValue = true;
        finalValue = value;
    }

    // 将依赖链中所有依赖当前锚点的控件加入求解队列
    public void collectDependents(int pass, ArrayList<ConstraintSolver> list, ConstraintSolver solver) {
        // Each dependent's owner is handed to WidgetUtil.collect with the same pass, list and
        // solver. With no dependents, nothing is queued.
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents != null) {
            for (ConstraintAnchor anchor : dependents) {
                WidgetUtil.collect(anchor.owner, pass, list, solver);
            }
        }
    }

    // 获取当前锚点的最终确定的数值
    public int getFinalValue() {
        if (!hasFinalValue) {
            return 0;
        }
        return finalValue;
    }

    public boolean hasDependents() {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        return dependents.size() > 0;
    }

    // 连接到另一个锚点
    public boolean connect(ConstraintAnchor anchor, int margin, int goneMargin) {
        // A null target disconnects through reset and still reports success.
        if (anchor == null) {
            reset();
            return true;
        }
        target = anchor;
        // The set is created on the target's side, so the target can later find this anchor
        // through its dependents.
        if (target.dependents == null) {
            target.dependents = new HashSet<>();
        }
        HashSet<ConstraintAnchor> dependents = target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    // 是否有依赖锚点所在控件的对应边已连接
    public boolean hasUnresolvedDependents() {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        for (ConstraintAnchor dependent : dependents) {
            ConstraintAnchor finalAnchor = null;
            // Ordinals 1 to 4 are LEFT, TOP, RIGHT and BOTTOM, and each maps to the opposite edge
            // on the dependent's owner. Other types have no opposite edge.
            switch (dependent.type.ordinal()) {
                case 1:
                    finalAnchor = dependent.owner.right;
                    break;
                case 2:
                    finalAnchor = dependent.owner.bottom;
                    break;
                case 3:
                    finalAnchor = dependent.owner.left;
                    break;
                case 4:
                    finalAnchor = dependent.owner.top;
                    break;
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                    finalAnchor = null;
                    break;
                default:
                    throw new AssertionError(dependent.type.name());
            }
            // Returns at the first dependent whose opposite edge is connected, so the set's
            // iteration order does not change the answer.
            boolean connected = finalAnchor != null && finalAnchor.isConnected();
            if (connected) {
                return true;
            }
        }
        return false;
    }

    // 获取边距，目标控件隐藏时使用 goneMargin
    public int getMargin() {
        if (owner.visibility == 8) { // ConstraintWidget.GONE
            return 0;
        }
        // Example: with margin 8, goneMargin 16 and the target's owner gone, this returns 16. If
        // goneMargin is unset it returns 8, and if this anchor's own owner is gone it returns 0.
        int i2 = goneMargin;
        if (i2 != Integer.MIN_VALUE) {
            ConstraintAnchor target = this.target;
            if (target != null && target.owner.visibility == 8) {
                return i2;
            }
        }
        return margin;
    }

    // 创建或重置求解变量
    public void createSolverVariable() {
        SolverVariable bestVariable = solverVariable;
        // The first call allocates the variable; later calls reset the existing one instead of
        // replacing it, so other holders of the same object see the reset.
        if (bestVariable == null) {
            solverVariable = new SolverVariable(1);
        } else {
            bestVariable.reset();
        }
    }

    // 重置状态
    public void reset() {
        ConstraintAnchor anchor = target;
        // Detaches from the target first and drops the target's set once it is empty, so
        // hasDependents reports false and connect creates the set again.
        if (anchor != null && anchor.dependents != null) {
            target.dependents.remove(this);
            if (target.dependents.size() == 0) {
                target.dependents = null;
            }
        }
        // Clears this anchor's own dependents and all connection and final-value state, and
        // returns both margins to their defaults.
        dependents = null;
        target = null;
        margin = 0;
        goneMargin = Integer.MIN_VALUE;
        hasFinalValue = false;
        finalValue = 0;
    }

    // 是否已连接到目标锚点
    public boolean isConnected() {
        return target != null;
    }

    // 返回控件名及锚点名
    @Override
    public String toString() {
        return owner.debugName + ":" + type.toString();
    }

    // 锚点类型
    public enum AnchorType {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y
    }
}

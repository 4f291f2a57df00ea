/*
 * Holds the four SideStyle values that BaseDividerDecoration reads for one item position,
 * reachable through public fields and through getters and setters.
 */
package com.britevik.widget.common.view.decoration;

public class DecorationSides {

    /**
     * A side may be null when this constructor is called directly. However, BaseDividerDecoration
     * calls isEnabled on every side without checking, so all four must be set before the object is
     * returned from getDecorationSides.
     */
    public SideStyle left;
    public SideStyle top;
    public SideStyle right;
    public SideStyle bottom;

    public DecorationSides(SideStyle left, SideStyle top, SideStyle right, SideStyle bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public SideStyle getBottom() {
        return bottom;
    }

    public SideStyle getLeft() {
        return left;
    }

    public SideStyle getRight() {
        return right;
    }

    public SideStyle getTop() {
        return top;
    }

    public void setBottom(SideStyle bottom) {
        this.bottom = bottom;
    }

    public void setLeft(SideStyle left) {
        this.left = left;
    }

    public void setRight(SideStyle right) {
        this.right = right;
    }

    public void setTop(SideStyle top) {
        this.top = top;
    }
}

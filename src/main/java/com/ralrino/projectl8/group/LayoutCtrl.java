/*
 * Declares a scene2d Group subclass with no members of its own.
 */
package com.ralrino.projectl8.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public class LayoutCtrl extends Group {

}

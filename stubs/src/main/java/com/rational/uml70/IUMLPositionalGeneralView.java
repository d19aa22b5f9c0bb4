// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLPositionalGeneralView extends IUMLContainerView {
    default int getExtentX() throws IOException { return Host.call(this, "getExtentX"); }
    default int getExtentY() throws IOException { return Host.call(this, "getExtentY"); }
    default int getPositionX() throws IOException { return Host.call(this, "getPositionX"); }
    default int getPositionY() throws IOException { return Host.call(this, "getPositionY"); }
    default boolean isHideAllCompartmentItems() throws IOException { return Host.call(this, "isHideAllCompartmentItems"); }
    default void SetPositionX(int position, boolean moveNestedViews) throws IOException { Host.call(this, "SetPositionX", position, moveNestedViews); }
    default void SetPositionY(int position, boolean moveNestedViews) throws IOException { Host.call(this, "SetPositionY", position, moveNestedViews); }
    default void setExtentX(int extent) throws IOException { Host.call(this, "setExtentX", extent); }
    default void setExtentY(int extent) throws IOException { Host.call(this, "setExtentY", extent); }
    default void setHideAllCompartmentItems(boolean hide) throws IOException { Host.call(this, "setHideAllCompartmentItems", hide); }
    default void setPositionX(int pos) throws IOException { Host.call(this, "setPositionX", pos); }
    default void setPositionY(int pos) throws IOException { Host.call(this, "setPositionY", pos); }
}

// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

import com.rational.rms.IRMSElementCollection;
import com.rational.rms.IRMSElements;
import com.rational.standin.Host;
import java.io.IOException;

public interface IUMLContainerView extends IUMLView {
    default IRMSElementCollection GetChildCollection() throws IOException { return Host.call(this, "GetChildCollection"); }
    default IRMSElements GetChildren() throws IOException { return Host.call(this, "GetChildren"); }
    default int getBottomMargin() throws IOException { return Host.call(this, "getBottomMargin"); }
    default int getLeftMargin() throws IOException { return Host.call(this, "getLeftMargin"); }
    default int getRightMargin() throws IOException { return Host.call(this, "getRightMargin"); }
    default int getTopMargin() throws IOException { return Host.call(this, "getTopMargin"); }
    default boolean isMarginsAreAbsolute() throws IOException { return Host.call(this, "isMarginsAreAbsolute"); }
    default void setBottomMargin(int margin) throws IOException { Host.call(this, "setBottomMargin", margin); }
    default void setLeftMargin(int margin) throws IOException { Host.call(this, "setLeftMargin", margin); }
    default void setRightMargin(int margin) throws IOException { Host.call(this, "setRightMargin", margin); }
    default void setTopMargin(int margin) throws IOException { Host.call(this, "setTopMargin", margin); }
}

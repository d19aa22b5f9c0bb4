// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXENote extends IRXEElement {
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default void setIsSpecification(boolean specification) throws IOException { Host.call(this, "setIsSpecification", specification); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String name) throws IOException { return Host.call(this, "createConstraint", name); }
}

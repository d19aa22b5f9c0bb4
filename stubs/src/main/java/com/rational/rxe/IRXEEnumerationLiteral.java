// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEEnumerationLiteral extends IRXEElement {
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default String getValue() throws IOException { return Host.call(this, "getValue"); }
    default void setIsSpecification(boolean isSpecification) throws IOException { Host.call(this, "setIsSpecification", isSpecification); }
    default void setValue(String value) throws IOException { Host.call(this, "setValue", value); }
    default void setContainer(IRXEElement element) throws IOException { Host.call(this, "setContainer", element); }
    default void setContainerByRef(IRXEElement element) throws IOException { Host.call(this, "setContainerByRef", element); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String constraintBody) throws IOException { return Host.call(this, "createConstraint", constraintBody); }
}

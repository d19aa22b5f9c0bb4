// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXEParameter extends IRXEElement {
    default String getDefaultValue() throws IOException { return Host.call(this, "getDefaultValue"); }
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default String getParameterDirectionKind() throws IOException { return Host.call(this, "getParameterDirectionKind"); }
    default String getTypeExpression() throws IOException { return Host.call(this, "getTypeExpression"); }
    default void setDefaultValue(String value) throws IOException { Host.call(this, "setDefaultValue", value); }
    default void setIsSpecification(boolean value) throws IOException { Host.call(this, "setIsSpecification", value); }
    default void setParameterDirectionKind(String value) throws IOException { Host.call(this, "setParameterDirectionKind", value); }
    default void setTypeExpression(String value) throws IOException { Host.call(this, "setTypeExpression", value); }
    default void setContainer(IRXEElement value) throws IOException { Host.call(this, "setContainer", value); }
    default void setContainerByRef(IRXEElement value) throws IOException { Host.call(this, "setContainerByRef", value); }
    default void destroy() throws IOException { Host.call(this, "destroy"); }
    default IRXEConstraints getAttachedConstraints() throws IOException { return Host.call(this, "getAttachedConstraints"); }
    default IRXEConstraint createConstraint(String body) throws IOException { return Host.call(this, "createConstraint", body); }
}

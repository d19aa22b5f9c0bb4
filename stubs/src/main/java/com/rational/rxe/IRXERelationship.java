// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.rxe;

import com.rational.standin.Host;
import java.io.IOException;

public interface IRXERelationship extends IRXEElement {
    default boolean IsSpecification() throws IOException { return Host.call(this, "IsSpecification"); }
    default IRXEElements getRelatedElements() throws IOException { return Host.call(this, "getRelatedElements"); }
    default IRXERelationships getRelationships() throws IOException { return Host.call(this, "getRelationships"); }
    default void setIsSpecification(boolean specification) throws IOException { Host.call(this, "setIsSpecification", specification); }
}

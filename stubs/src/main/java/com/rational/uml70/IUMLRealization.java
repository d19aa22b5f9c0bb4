// Stand-in for the modeling host's API (see README, "stubs/"): members as the toolkit calls them.
package com.rational.uml70;

public interface IUMLRealization extends IUMLConsumerSupplierRelationship {
}

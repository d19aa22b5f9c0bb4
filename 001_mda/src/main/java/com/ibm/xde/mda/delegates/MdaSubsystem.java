package com.ibm.xde.mda.delegates;

import com.ibm.xde.mda.util.MdaOption;
import com.ibm.xde.mda.util.TypeExpression;
import com.rational.rxe.IRXEActionResults;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEActors;
import com.rational.rxe.IRXEApplication;
import com.rational.rxe.IRXEArtifact;
import com.rational.rxe.IRXEArtifacts;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAssociations;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEAttributes;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXEClasses;
import com.rational.rxe.IRXEConstraint;
import com.rational.rxe.IRXEConstraints;
import com.rational.rxe.IRXEDependencies;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEDiagrams;
import com.rational.rxe.IRXEElement;
import com.rational.rxe.IRXEElementProxy;
import com.rational.rxe.IRXEElements;
import com.rational.rxe.IRXEEnumeration;
import com.rational.rxe.IRXEEnumerations;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEGeneralizations;
import com.rational.rxe.IRXEInterface;
import com.rational.rxe.IRXEInterfaces;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXENotes;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEOperations;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEPackages;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXERealizations;
import com.rational.rxe.IRXERelationships;
import com.rational.rxe.IRXESubsystem;
import com.rational.rxe.IRXESubsystemProxy;
import com.rational.rxe.IRXESubsystems;
import com.rational.rxe.IRXEUseCase;
import com.rational.rxe.IRXEUseCases;

import java.io.IOException;
import java.util.BitSet;

/**
 * Represents a subsystem belonging to a model that follows the UML compliant
 * metamodel.
 * See Subsystem in the UML Metamodel for a full description.
 *
 * A Subsystem is a kind of Package and of Classifier. The contents of the Subsystem represent the
 * specification of the subsystem.  Thus, the contents (specifically the direct contents) of a Subsystem
 * are constrained to be only those Elements that can  appear directly in a Package. In addition those
 * contents must be consistent with the Interfaces provided by the Classifierpart  of the Subsystem. To
 * support this, a number of OCL well-formedness rules are required.
 */
public class MdaSubsystem
    extends MdaClassifier
    implements IRXESubsystem
{
    /**
     * Creates an instance of this crossover class.
     * @param sys the RXE implementation
     * @exception java.io.IOException onerror
     */
    public MdaSubsystem(IRXESubsystem sys)
        throws IOException
    {
        // The subsystem is held through a generic element proxy. getImplementation rewraps that
        // element as a subsystem proxy whenever subsystem-specific calls are needed.
        super(new IRXEElementProxy(sys));
    }

    /**
     * Returns the underlying implementation as an IRXESubsystem.
     * @return IRXESubsystem
     * @exception java.io.IOException on error
     */
    public IRXESubsystem getImplementation()
        throws IOException
    {
        //get the RXE element
        IRXEElement ele = this.getRXEElement();

        //wrap the element in a subsystem proxy
        IRXESubsystem rxeSubSys = new IRXESubsystemProxy(ele);

        // A new proxy is built on every call, so each delegating method below allocates one. All
        // of them wrap the same underlying element, so state set through one is seen through the
        // others.
        return rxeSubSys;
    }

    /**
     * Retrieves a named package from the subsystem. The package must directly belong to the subsystem.
     * @param name The package's name
     * @param options MdaOption.CREATE_IF_MISSING creates a new package instance if the specified
     *        package does not exist
     * @return MdaPackage instance if found, if not, null will be returned.
     * @exception java.io.IOException on error
     */
    public MdaPackage findPackage(String name, BitSet options)
        throws IOException
    {
        // This stays null when no direct child package has the name and CREATE_IF_MISSING is not
        // set. Positions in the collection run from 1 to count, not from 0.
        MdaPackage pkg = null;

        //get all the packages in the subsystem.
        //this includes only those directly in the
        //subsystem.
        IRXEPackages packages = getPackages();

        //get the number of packages
        int count = packages.getCount();

        //go through the packages and search for
        //the one with the right name
        for (int i = 1; i <= count; i ++)
        {
            //get the package at the position
            IRXEPackage candidate = packages.getPackageByPosition(i);

            //get the name of the package
            String pname = candidate.getName();

            //if the package name matches
            if (pname.equals(name))
            {
                //create an MdaPackage
                pkg = new MdaPackage(candidate);

                // The search stops at the first match, so if two direct child packages share a
                // name, the later one is never returned. Names are compared case-sensitively with
                // String.equals.
                break;
            }
        }

        //if package not found and create if missing
        if (pkg == null && MdaOption.isOptionBitSet(options, MdaOption.CREATE_IF_MISSING))
        {
            // A package is created only when no direct child matched, so this path never produces
            // a duplicate name among direct children.
            pkg = createMdaPackage(name);
        }

        // The result is null only if the package was not found and creation was not requested.
        return pkg;
    }

    /**
     * Retrieves a named package of the subsystem.
     * The qualified name of the required package is specified in the name expression.
     * @param typeExpr The qualified package name
     * @param options The behavior.
     * @return MdaPackage instance if found, if not, null will be returned.
     * @exception java.io.IOException on error
     */
    public MdaPackage findPackage(TypeExpression typeExpr, BitSet options)
        throws IOException
    {
        //get the segments of the type expression
        String packages [] = typeExpr.getSegmentsAsArray();

        //find the first package from the set of package
        //name and get the backing MDA instance
        MdaPackage pkg = findPackage (packages[0], options);

        //if there are more lookup the package
        //using the lookup part of the expression
        for (int i = 1; i < packages.length && pkg != null; i ++)
        {
            //get the package name
            String packageName = packages[i];
            // The same options go to every level. With CREATE_IF_MISSING set and segments
            // ["A","B","C"] where only A exists, B is created under A and C under B. Without the
            // flag, a missing B ends the loop and the method returns null.
            pkg = pkg.findNestedPackage(packageName, options);
        }

        // Null means some segment along the path was missing and not created. The expression must
        // have at least one segment, because the first one is read without a length check.
        return pkg;
    }


    /**
     * Creates a new package in the subsystem and returns its MDA representation.
     * @param name the package name
     * @return MdaPackage
     * @exception java.io.IOException on error
     */
    private MdaPackage createMdaPackage (String name)
        throws IOException
    {
        // The initial null is never returned, because the next two steps either assign a package
        // or throw.
        MdaPackage  pkg = null;

        //create a new package
        IRXEPackage p = createPackage (name);

        //Create a new MDA package for the new package
        pkg = new MdaPackage(p);

        return pkg;
    }

    /**
     * Creates an Actor which is owned by this Package. The newly created Actor will have default
     * stereotype of root/leaf and visibility
     * @param sName The Actor name
     * @return IRXEActor - if error retruns NULL.
     * @exception java.io.IOException on error
     */
    public IRXEActor createActor(String sName)
        throws IOException
    {
         // Whatever the implementation returns, including null on failure, is passed straight to
         // the caller without a check.
         return this.getImplementation().createActor(sName);
    }

    /**
     * Creates an Aggregation relationship from this element to another element. The aggregation
     * represents a Part/Whole relationship. The Part is represented by this end.
     * @param whole The whole end of the relationship.
     * @param bBidirectional Indicates if the relationship is navigable on both ends.
     * @return IRXEAssociation - if error retruns NULL.
     * @exception java.io.IOException on error
     */
    public IRXEAssociation createAggregationFrom(IRXEElement whole, boolean bBidirectional)
        throws IOException
    {
          // This element becomes the part end and the argument becomes the whole end.
          return this.getImplementation().createAggregationFrom(whole, bBidirectional);
    }


    /**
     * Creates an manifested Artifact which is owned by this Package. The newly created Artifact will have
     * default stereotype of root/leaf and visibility
     * @param sName The Artifact name
     * @return IRXEArtifact - if error retruns NULL.
     * @exception java.io.IOException on error
     */
    public IRXEArtifact createArtifact(String sName)
        throws IOException
    {
         // As with the other create methods, a null result from the implementation reaches the
         // caller unchanged.
         return this.getImplementation().createArtifact(sName);
    }

    /**
     * Creates an unspecified Association relationship with another element. The newly created Association
     * will have two Association Ends, and each End has the default access, visibility, multiplicity, etc.
     * @param other The other end of the relationship.
     * @param bIsNavigable Indicates if the relationship is navigable on the other end.
     * @return IRXEAssociation - if error retruns NULL.
     * @exception java.io.IOException on error
     */
    public IRXEAssociation createAssociationWith(IRXEElement other, boolean bIsNavigable)
        throws IOException
    {
        // Navigability set here applies to the other end; this end keeps its default.
        return this.getImplementation().createAssociationWith(other, bIsNavigable);
    }


    /**
     * Creates an Attribute which is owned by this instance. The newly created Attribute has the default
     * visibility, default access (unspecified), and the type provided by the requestor.
     * @param sName The Attribute name.
     * @param sType The Attribute type.
     * @return IRXEAttribute - if error retruns NULL.
     * @exception java.io.IOException on error
     */
    public IRXEAttribute createAttribute(String sName, String sType)
        throws IOException
    {
         return this.getImplementation().createAttribute(sName, sType);
    }

    /**
     * Creates a contained Class. The newly created Class will have default stereotype of root/leaf and visibility.
     * @param sName The Class name.
     * @return IRXEClass - the newly created class.
     * @exception java.io.IOException on error
     */
    public IRXEClass createClass(String sName)
        throws IOException
    {
         return this.getImplementation().createClass(sName);
    }

    /**
     * Creates a Dependency from this instance to another Element. The stereotype of the dependency
     * is unspecified and it has the default visibility.
     * @param other The Element on which this element is dependent.
     * @return IRXEDependency - created dependency.
     * @exception java.io.IOException on error
     */
    public IRXEDependency createDependencyTo(IRXEElement other)
        throws IOException
    {
        // This subsystem is the dependent side and the argument is the element it depends on.
        return this.getImplementation().createDependencyTo(other);
    }



    /**
     * Creates a contained Enumeration. The newly created enumeration will have default stereotype of
     * root/leaf and visibility.
     * @param sName The enumeration name
     * @return IRXEEnumeration - newly created enumeration of failed returns NULL.
     * @exception java.io.IOException on error
     */
    public IRXEEnumeration createEnumeration(String sName)
        throws IOException
    {
        return this.getImplementation().createEnumeration(sName);
    }

    /**
     * Creates a Generalization from this element to another, more general Element. A Generalization can
     * have a discriminator that uniquely identifies this specialization in the hierarchy to another of more
     * general derivation information. The parent must be of the same metatype of the Element.
     * @param parent The target of the relationship.
     * @return IRXEGeneralization - newly created, if something is malformed null will be returned.
     * @exception java.io.IOException on error
     */
    public IRXEGeneralization createGeneralizationTo(IRXEElement parent)
        throws IOException
    {
        // The parent must be of the same metatype as this element. A malformed request returns
        // null instead of throwing.
        return this.getImplementation().createGeneralizationTo(parent);
    }

    /**
     * Creates a contained Interface. The newly created interface has default stereotype of root/leaf and
     * visibility.
     * @param sName The interface name.
     * @return IRXEInterface - newly created interface, or null.
     * @exception java.io.IOException on error
     */
    public IRXEInterface createInterface(String sName)
        throws IOException
    {
        return this.getImplementation().createInterface(sName);
    }

    /**
     * Creates a contained Operation. The newly created operation has default stereotype of root/leaf and
     * visibility.
     * @param sName The Operation name.
     * @param sRetType The return type of the Operation.
     * @return IRXEOperation - newly created operation.
     * @exception java.io.IOException on error
     */
    public IRXEOperation createOperation(String sName, String sRetType)
        throws IOException
    {
        return this.getImplementation().createOperation(sName, sRetType);
    }

    /**
     * Creates a contained Package. The newly created package has default stereotype of root/leaf and
     * visibility.
     * @param sName The Package name
     * @return IRXEPackage - newly created package.
     * @exception java.io.IOException on error
     */
    public IRXEPackage createPackage(String sName)
        throws IOException
    {
        // This creates a package without checking for an existing one of the same name, unlike
        // findPackage with CREATE_IF_MISSING. Duplicates made this way are resolved by findPackage
        // to the first by position.
        return this.getImplementation().createPackage(sName);
    }

    /**
     * Creates a Realization from this element to another more general RealizedElement.
     * On error null will be returned.
     * @param other The RealizedElement this element realizes. The metamodel defines the constraint that
     *  this element and the realized must be realization compatible.
     * @return IRXERealization - newly created. Null indicates an error, caller should check error.
     * @exception java.io.IOException on error
     */
    public IRXERealization createRealizationTo (IRXEElement other)
             throws IOException
    {
        // Null signals a failed realization, so the caller has to check for it.
        return this.getImplementation().createRealizationTo (other);
    }

    /**
     * Creates a contained Subsystem. The newly created subsystem has default stereotype of root/leaf and
     * visibility.
     * @param sName The Subsystem name
     * @return IRXESubsystem - newly created subsystem.
     * @exception java.io.IOException on error
     */
    public IRXESubsystem createSubsystem(String sName)
        throws IOException
    {
        // This returns the raw RXE subsystem, not an MdaSubsystem. Callers wanting the MDA view
        // must wrap it themselves.
        return this.getImplementation().createSubsystem(sName);
    }

    /**
     * Creates a contained UseCase. The newly created UseCase has default stereotype of root/leaf and
     * visibility.
     * @param sName The UseCase name.
     * @return IRXEUseCase - newly created UseCase.
     * @exception java.io.IOException on error
     */
    public IRXEUseCase createUseCase(String sName)
        throws IOException
    {
        return this.getImplementation().createUseCase(sName);
    }

    /**
     * Returns all Elements with the specified name, that are accessible from this element.  Unaccessible
     * elements will be filtered from the results.  This function can be optimized by specifying kind of element for
     * searching or by specifying whether case-sensitive search or not.
     * @param sName The name of the element to find.
     * @param sKinds The kind of element to find, can be a comma delimited list of element kinds. All and
     *  All_Packages as a specifier.
     * @param bCase If true will do a case-sensitive search.
     * @return All Elements with the specified name that are accessible from this element.
     * @exception java.io.IOException on error
     */
    public IRXEElements findElementsByName(String sName, String sKinds, boolean bCase)
        throws IOException
    {
        // Elements that are not accessible from this element are filtered out by the
        // implementation, so the result can be smaller than a plain name search.
        return this.getImplementation().findElementsByName(sName, sKinds, bCase);
    }

    /**
     * Identifies Stereotypes that are applicable to this element and also match the pattern.  The Kind of
     * the stereotype must match a Kind on the element and if the stereotype has visibility, it must match the element’s
     * visibility, if any.
     * @param sPattern Wildcard pattern to match applicable Stereotypes. You can specify wildcards and/o
    combination of the following:
    Qualified Stereotype Name, Stereotype Name, Kind or all
    See Pattern Based Query for details on pattern syntax and name matching.
     * @return A comma delimited list of the Stereotypes that match the pattern and are applicable to this element,
    formatted as Qualified Name (or Name, if no Stereotype Package), (Kind) or {Visibility}
     * @exception java.io.IOException on error
     */
    public String getApplicableStereotypesAsString(String sPattern)
        throws IOException
    {
        // The result is a single comma-delimited string, so callers must split it themselves.
        return this.getImplementation().getApplicableStereotypesAsString(sPattern);
    }

    /**
     * Returns all Attributes of a specified type that are accessible from a specified Location. Results will be put in a
     * IRXEAttributes Collection, with the ability to get [first, last, next, previous, etc…]Element’s.
     * @param sName The name of the Attribute to find.
     * @param sType The type of the Attribute to find.
     * @return All Attributes of the specified type that are accessible from the specified Location. The list includes
    derived Attributes. Collection should be queried for first, last, next, previous, etc… Attributes.
     * @exception java.io.IOException on error
     */
    public IRXEAttributes getAttributesByDefinitionLocation(String sName, String sType)
        throws IOException
    {
         // The result includes derived attributes as well as those declared here.
         return this.getImplementation().getAttributesByDefinitionLocation(sName, sType);
    }

    /**
     * Returns all Operations of a specified name and return type that are accessible from a specified Location.
     * Results will be put in a IRXEOperations Collection, with the ability to get [first, last, next, previous, etc…] Operation’s.
     * @param sName The name of the Operation to find.
     * @param sType The return type of the Operation to find.
     * @return All Operations of the specified Name and return type that are accessible from the specified Location.
    Collections should be queried for first, last, next, previous, etc… Operations.
     * @exception java.io.IOException on error
     */
    public IRXEOperations getOperationsByDefinitionLocation(String sName, String sType)
        throws IOException
    {
        return this.getImplementation().getOperationsByDefinitionLocation(sName, sType);
    }

    /**
     * Fetches the Stereotypes attached to an element that match the pattern.
     * @param sPattern Wildcard pattern to match applicable Stereotypes. You can specify wildcards and a
    combination of the following:
    Qualified Stereotype Name, Stereotype Name, Kind or all
     * @return A comma delimited list of the Stereotypes that match the pattern and are applicable to this element,
    formatted as Qualified Name (or Name, if no Stereotype Package), (Kind) or {Visibility}
     * @exception java.io.IOException on error
     */
    public String getStereotypesAsString(String sPattern)
        throws IOException
    {
        return this.getImplementation().getStereotypesAsString(sPattern);
    }

    /**
     * Fetches the specified TaggedValues (name=value pairs) attached to the element as a concatenated
     * string. Note that this returns only those tagged values from Stereotypes of the element or of a Type fulfilled by the
     * element.
     * The values are returned as a single concatenated string, containing all values specified by names,
     * without names and separated by semi colons. The order of values in the string is based from
     * the order of appearance of the requested names in the input string.
     *
     * For example, for the names "color;isFinal", "green;true" could be returned.
     * @param sNames A set of ";" Delimited names, for which their values will be returned.
     * @return The values are returned as a single concatenated string, containing all values specified by names,
    without names and separated by semi colons.
     * @exception java.io.IOException on error
     */
    public String getTaggedValueAsString(String sNames)
        throws IOException
    {
        // Values come back in the order the names were requested. For "color;isFinal" the result
        // could be "green;true".
        return this.getImplementation().getTaggedValueAsString(sNames);
    }

    /**
     * Invokes validation of this element and its contents.
     * @param ValidationScope Scope of validation.
     * @return A list of validation failures if any, NULL if no failures.
     * @exception java.io.IOException on error
     */
    public IRXEActionResults validate(boolean ValidationScope)
        throws IOException
    {
        // A null result means validation found no failures; it is not an error.
        return this.getImplementation().validate(ValidationScope);
    }

    /**
     * Returns the Actors owned by this element.
     * @return IRXEActors contained by this package.
     * @exception java.io.IOException on error
     */
    public IRXEActors getActors()
        throws IOException
    {
        // This returns direct children only. getAllNestedActors also walks nested packages.
        return this.getImplementation().getActors();
    }

    /**
     * Returns a collection of all Actors in this package and nested packages.
     * @return IRXEActors contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEActors getAllNestedActors()
        throws IOException
    {
        return this.getImplementation().getAllNestedActors();
    }

    /**
     * Returns a collection of all Artifacts in this package and nested packages.
     * @return IRXEArtifacts contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEArtifacts getAllNestedArtifacts()
        throws IOException
    {
        return this.getImplementation().getAllNestedArtifacts();
    }

    /**
     * Returns a collection of all Classes in this package and nested packages.
     * @return IRXEClasses contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEClasses getAllNestedClasses()
        throws IOException
    {
        return this.getImplementation().getAllNestedClasses();
    }

    /**
     * Returns a collection of all diagrams in this package and nested packages.
     * @return IRXEDiagrams contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEDiagrams getAllNestedDiagrams()
        throws IOException
    {
        return this.getImplementation().getAllNestedDiagrams();
    }

    /**
     * Returns a collection of all Enumerations in this package and nested packages.
     * @return IRXEEnumerations contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEEnumerations getAllNestedEnumerations()
        throws IOException
    {
        return this.getImplementation().getAllNestedEnumerations();
    }

    /**
     * Returns a collection of all Interfaces in this package and nested packages.
     * @return IRXEInterfaces contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEInterfaces getAllNestedInterfaces()
        throws IOException
    {
        return this.getImplementation().getAllNestedInterfaces();
    }

    /**
     * Returns a collection of all Packages in this package and nested packages.
     * @return IRXEPackages contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEPackages getAllNestedPackages()
        throws IOException
    {
        // This covers the whole nested tree, whereas getPackages, which findPackage uses, covers
        // direct children only.
        return this.getImplementation().getAllNestedPackages();
    }

    /**
     * Returns a collection of all Subsystems in this package and nested packages.
     * @return IRXESubsystems contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXESubsystems getAllNestedSubsystems()
        throws IOException
    {
        return this.getImplementation().getAllNestedSubsystems();
    }

    /**
     * Returns a collection of all UseCases in this package and nested packages.
     * @return IRXEUseCases contained by this package and it’s nested packages.
     * @exception java.io.IOException on error
     */
    public IRXEUseCases getAllNestedUseCases()
        throws IOException
    {
        return this.getImplementation().getAllNestedUseCases();
    }

    /**
     * Returns the Application associated with this element.
     * @return The IRXEApplication corresponding with the element.
     * @exception java.io.IOException on error
     */
    public IRXEApplication getApplication()
        throws IOException
    {
        // This is routed through the subsystem proxy like every other call, so nothing about the
        // application is cached here.
        return this.getImplementation().getApplication();
    }

    /**
     * Returns the Artifact instances for the Package.
     * @return A collection of IRXEArtifact.
     * @exception java.io.IOException on error
     */
    public IRXEArtifacts getArtifacts()
        throws IOException
    {
        return this.getImplementation().getArtifacts();
    }

    /**
     * Returns the association relationships for the package.
     * @return A collection of IRXEAssociation.
     * @exception java.io.IOException on error
     */
    public IRXEAssociations getAssociationRelationships()
        throws IOException
    {
        return this.getImplementation().getAssociationRelationships();
    }

    /**
     * Returns the Classes for the Package.
     * @return A collection of IRXEClass.
     * @exception java.io.IOException on error
     */
    public IRXEClasses getClasses()
        throws IOException
    {
        return this.getImplementation().getClasses();
    }

    /**
     * Returns The Namespace of the element.
     * @return The element’s context element. Valid parents are based from the Object Model, but typically would
    be a non null value to a parent container identified by the object model. Null indicates either no parent
    or some other invalid condition.
     * @exception java.io.IOException on error
     */
    public IRXEElement getContainer()
        throws IOException
    {
        // A null container means either there is no parent or the element is in an invalid state.
        return this.getImplementation().getContainer();
    }

    /**
     * Returns the dependency relationships for the Package.
     * @return A collection of IRXEDependency.
     * @exception java.io.IOException on error
     */
    public IRXEDependencies getDependencyRelationships()
        throws IOException
    {
        return this.getImplementation().getDependencyRelationships();
    }

    /**
     * Gets the description of the element, or an empty string for no description.
     * @return The description of the element, or an empty string for no description.
     * @exception java.io.IOException on error
     */
    public String getDescription()
        throws IOException
    {
        return this.getImplementation().getDescription();
    }

    /**
     * Returns the diagrams for the package.
     * @return A collection of IRXEDiagram.
     * @exception java.io.IOException on error
     */
    public IRXEDiagrams getDiagrams()
        throws IOException
    {
        return this.getImplementation().getDiagrams();
    }

    /**
     * Returns the enumerations for the Package.
     * @return A collection of IRXEEnumeration.
     * @exception java.io.IOException on error
     */
    public IRXEEnumerations getEnumerations()
        throws IOException
    {
        return this.getImplementation().getEnumerations();
    }

    /**
     * Returns the fully qualified name of this element.
     * @return The full name of the element. For elements in a model this would be the model name, and
    each element along the containment heirarchy. For example M1::P1::P2::P3::C1.
     * @exception java.io.IOException on error
     */
    public String getFullyQualifiedName()
        throws IOException
    {
        // The name follows the containment chain from the model down, for example
        // M1::P1::P2::P3::C1.
        return this.getImplementation().getFullyQualifiedName();
    }

    /**
     * Returns the generalization relationships for the package.
     * @return A collection of IRXEGeneralization.
     * @exception java.io.IOException on error
     */
    public IRXEGeneralizations getGeneralizationRelationships()
        throws IOException
    {
        return this.getImplementation().getGeneralizationRelationships();
    }

    /**
     * Returns the internal ID of this element.
     * @return The ID of the element, or an empty string for no ID. This ID identifies the element
    relative to the application.
     * @exception java.io.IOException on error
     */
    public String getID()
        throws IOException
    {
        // An empty string means the element has no ID, so callers should not treat it as a key
        // without checking.
        return this.getImplementation().getID();
    }

    /**
     * Returns the Interfaces for the Package.
     * @return A collection of IRXEInterface.
     * @exception java.io.IOException on error
     */
    public IRXEInterfaces getInterfaces()
        throws IOException
    {
        return this.getImplementation().getInterfaces();
    }

    /**
     * True if the object is abstract.
     * @return true if the object is abstract
     * @exception java.io.IOException on error
     */
    public boolean IsAbstract()
        throws IOException
    {
        return this.getImplementation().IsAbstract();
    }

    /**
     * True if the object is a leaf.
     * @return true if the object is a leaf
     * @exception java.io.IOException on error
     */
    public boolean IsLeaf()
        throws IOException
    {
        return this.getImplementation().IsLeaf();
    }

    /**
     * Indicates if this object is modifiable in the current environment.
     * @return Indicates if this object is modifiable in the current environment.
     * @exception java.io.IOException on error
     */
    public boolean IsObjectModifiable()
        throws IOException
    {
        return this.getImplementation().IsObjectModifiable();
    }

    /**
     * Indicates if the object is modified since the last load or save.
     * @return Indicates if the object is modified since the last load or save.
     * @exception java.io.IOException on error
     */
    public boolean IsObjectModified()
        throws IOException
    {
        return this.getImplementation().IsObjectModified();
    }

    /**
     * Returns TRUE if the object is valid.
     * @return Indicates if the object is valid, false if the object is invalid.
     * @exception java.io.IOException on error
     */
    public boolean IsObjectValid()
        throws IOException
    {
        return this.getImplementation().IsObjectValid();
    }

    /**
     * Returns True if the object is a root.
     * @return true if the object is a root
     * @exception java.io.IOException on error
     */
    public boolean IsRoot()
        throws IOException
    {
        return this.getImplementation().IsRoot();
    }

    /**
     * Returns True if the object is specification only.
     * @return true if the object is specification only
     * @exception java.io.IOException on error
     */
    public boolean IsSpecification()
        throws IOException
    {
        return this.getImplementation().IsSpecification();
    }

    /**
     * Returns the model of the package.
     * @return The IRXEModel for the package.
     * @exception java.io.IOException on error
     */
    public IRXEModel getModel()
        throws IOException
    {
        return this.getImplementation().getModel();
    }

    /**
     * Returns the name of the element.
     * @return The name of the element, or empty string when no name.
     * @exception java.io.IOException on error
     */
    public String getName()
        throws IOException
    {
        // findPackage compares child packages by this value, so renaming a package changes what
        // findPackage returns for it.
        return this.getImplementation().getName();
    }

    /**
     * Returns the modification state of the object.
     * @return Modification state of the object.
     * @exception java.io.IOException on error
     */
    public String getObjectState()
        throws IOException
    {
        return this.getImplementation().getObjectState();
    }

    /**
     * Returns the operations for the Package.
     * @return A collection of IRXEOperation.
     * @exception java.io.IOException on error
     */
    public IRXEOperations getOperations()
        throws IOException
    {
        return this.getImplementation().getOperations();
    }

    /**
     * Returns the contained packages for the Package.
     * @return A collection of IRXEPackage.
     * @exception java.io.IOException on error
     */
    public IRXEPackages getPackages()
        throws IOException
    {
        // Only direct children are returned here, which is what lets findPackage limit its search
        // to one level.
        return this.getImplementation().getPackages();
    }

    /**
     * Returns the persistence kind of the element.
     * @return Persistence Kind [persistent, transient].
     * @exception java.io.IOException on error
     */
    public String getPersistenceKind()
        throws IOException
    {
        return this.getImplementation().getPersistenceKind();
    }

    /**
     * Returns the realizations for the Package.
     * @return A collection of IRXERealization.
     * @exception java.io.IOException on error
     */
    public IRXERealizations getRealizationRelationships()
        throws IOException
    {
        return this.getImplementation().getRealizationRelationships();
    }

    /**
     * Returns the relationships for the Package.
     * @return A collection of IRXERelationship.
     * @exception java.io.IOException on error
     */
    public IRXERelationships getRelationships()
        throws IOException
    {
        return this.getImplementation().getRelationships();
    }

    /**
     * Returns the contained subsystems for the Package.
     * @return A collection of IRXESubsystem.
     * @exception java.io.IOException on error
     */
    public IRXESubsystems getSubsystems()
        throws IOException
    {
        return this.getImplementation().getSubsystems();
    }

    /**
     * Returns the UseCases  for the Package.
     * @return A collection of IRXEUseCase.
     * @exception java.io.IOException on error
     */
    public IRXEUseCases getUseCases()
        throws IOException
    {
        return this.getImplementation().getUseCases();
    }

    /**
     * Returns all diagrams that the element is viewed in.
     * @return All diagrams that the element is viewed in. The diagrams are read-only.
     * @exception java.io.IOException on error
     */
    public IRXEDiagrams getViewedInDiagrams()
        throws IOException
    {
        return this.getImplementation().getViewedInDiagrams();
    }

    /**
     * Returns the visibility of the element.
     * @return The visibility of the element [public, package, protected, private].
     * @exception java.io.IOException on error
     */
    public String getVisibilityKind()
        throws IOException
    {
        return this.getImplementation().getVisibilityKind();
    }

    /**
     * Sets the description of the element.
     * @param sDocumentation Description of the element
     * @exception java.io.IOException on error
     */
    public void setDescription(String sDocumentation)
        throws IOException
    {
        // Setters act on the shared underlying element, so the change is visible to every wrapper
        // around it.
        this.getImplementation().setDescription(sDocumentation);
    }

    /**
     * Sets the abstract state of the element.
     * @param flag abstract state of the element
     * @exception java.io.IOException on error
     */
    public void setIsAbstract(boolean flag)
        throws IOException
    {
        this.getImplementation().setIsAbstract(flag);
    }

    /**
     * Sets the leaf state of the element.
     * @param flag leaf state of the element
     * @exception java.io.IOException on error
     */
    public void setIsLeaf(boolean flag)
        throws IOException
    {
        this.getImplementation().setIsLeaf(flag);
    }

    /**
     * Sets the root state of element.
     * @param flag root state of the element
     * @exception java.io.IOException on error
     */
    public void setIsRoot(boolean flag)
        throws IOException
    {
        this.getImplementation().setIsRoot(flag);
    }

    /**
     * Sets the specification state of the element.
     * @param flag specification state of the element
     * @exception java.io.IOException on error
     */
    public void setIsSpecification(boolean flag)
        throws IOException
    {
        this.getImplementation().setIsSpecification(flag);
    }

    /**
     * Sets the name of the element.
     * @param sName Name of the element.
     * @exception java.io.IOException on error
     */
    public void setName(String sName)
        throws IOException
    {
        this.getImplementation().setName(sName);
    }

    /**
     * Sets the persistence kind of the element.
     * @param sPersistnce Persistence Kind [persistent, transient].
     * @exception java.io.IOException on error
     */
    public void setPersistenceKind(String sPersistnce)
        throws IOException
    {
        this.getImplementation().setPersistenceKind(sPersistnce);
    }

    /**
     * Sets the visibility of the element.
     * @param sType Visibility [public, private, protected, package]
     * @exception java.io.IOException on error
     */
    public void setVisibilityKind(String sType)
        throws IOException
    {
        this.getImplementation().setVisibilityKind(sType);
    }

    /**
     * Sets the Namespace of the element.
     * @param other The element’s context element. Valid parents are based from the Object Model,
    but typically would be a non null value to a parent container identified by the object model. Null indicates
    either no parent or some other invalid condition.
     * @exception java.io.IOException on error
     */
    public void setContainer(IRXEElement other)
        throws IOException
    {
        // Both container setters forward to the implementation unchanged; any difference between
        // them lies in the implementation.
        this.getImplementation().setContainer(other);
    }

    //for  IRXEElement
    /**
     * Sets the Namespace of the element. 
     * @param container The element’s context element. Valid parents are based from the Object Model,
    but typically would be a non null value to a parent container identified by the object model. Null indicates
    either no parent or some other invalid condition.
     * @exception java.io.IOException on error
     */
    public void setContainerByRef (IRXEElement container) throws IOException {
         getImplementation().setContainerByRef(container);
    }

    /**
     * Adds the specified Stereotype to the element. The Stereotype specified is expected to be applicable to the element.
     * @param toAdd Qualified Stereotype Name. 
     * @exception java.io.IOException on error
     */
    public void addStereotypeByString(String toAdd)
        throws IOException
    {
        this.getImplementation().addStereotypeByString(toAdd);
    }

    /**
     * Destroys an element. Destroy should be used carefully, as all internal items will be removed.
    This object must be released immediately after destroy and should not be used.
     * @exception java.io.IOException on error
     */
    public void destroy()
        throws IOException
    {
        // After this call the wrapper still holds the destroyed element, so no other method should
        // be called on it.
        this.getImplementation().destroy();
    }

    /**
     * Removes a Stereotype from the element. The Stereotype specified is expected to be applicable to the element
     * @param toRemove Qualified Stereotype Name. 
     * @exception java.io.IOException on error
     */
    public void removeStereotypeByString(String toRemove)
        throws IOException
    {
        this.getImplementation().removeStereotypeByString(toRemove);
    }

    /**
     * Sets the value of the specified tag for this element.
     * @param sName The tag name.
     * @param sValue The tag value.
     * @exception java.io.IOException on error
     */
    public void setTaggedValueFromString(String sName, String sValue)
        throws IOException
    {
        this.getImplementation().setTaggedValueFromString(sName, sValue);
    }

    /**
     * Returns the notes attached to this element.
     * @return An IRXENotes collection of notes on the element.
     * @exception java.io.IOException on error
     */
    public IRXENotes getAttachedNotes()
    throws IOException
    {
        return this.getImplementation().getAttachedNotes();
    }

    /**
     * Returns all elements directly underneath this element. For attributes this would be empty.
     * @return The child elements of the element. All elements in the collection are in the same namespace.
     *  Null will be returned for no sub elements.
     * @exception java.io.IOException on error
     */
    public IRXEElements getContainedElements()
        throws IOException
    {
        // This may return null rather than an empty collection when there are no children.
        return this.getImplementation().getContainedElements();
    }

    /**
     * Returns the constraints that are attached to this element.
     * @return Returns the constraints that are attached to this element.
     * @exception java.io.IOException on error
     */
    public IRXEConstraints getAttachedConstraints()
        throws IOException
    {
        return this.getImplementation().getAttachedConstraints();
    }

    /**
     * Creates an anchored constraint on an element.
     * @param pszSpecification The specification of the constraint.
     * @exception java.io.IOException on error
     */
    public IRXEConstraint createConstraint(String pszSpecification)
        throws IOException
    {
        return this.getImplementation().createConstraint(pszSpecification);
    }

    /**
     * Returns the object string of the object.
     * @return Returns the object string
     * @exception IOException on error.
     */
    public String getObjectStr() throws IOException
    {
        return this.getImplementation().getObjectStr();
    }

    /**
     * Returns the "object kind" for the element.
     * @return The "object kind" of the element.
     * @exception java.io.IOException on error.
     */
    public String getObjectKind() throws IOException
    {
        return this.getImplementation().getObjectKind();
    }
}

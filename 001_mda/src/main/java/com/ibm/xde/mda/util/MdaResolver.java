/*
 * Turns a model-store element into the matching delegate wrapper by reading its language element
 * kind and switching on that number. recognizeMdaType handles model elements and
 * recognizeMdaViewType handles views. The two switches share no kind number, so a kind one of them
 * accepts makes the other return null. Each branch first converts the element to the UML interface
 * for that kind. Some branches then convert again to an RXE interface and wrap that; others wrap
 * the UML object directly. The other two recognizeMdaType overloads turn a UML element or an
 * existing delegate back into a store element and run the same switch, and no state is kept, so
 * each call builds a new wrapper.
 */
package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.MdaAccess;
import com.ibm.xde.mda.delegates.MdaAction;
import com.ibm.xde.mda.delegates.MdaActivity;
import com.ibm.xde.mda.delegates.MdaActivityGraph;
import com.ibm.xde.mda.delegates.MdaActor;
import com.ibm.xde.mda.delegates.MdaArtifact;
import com.ibm.xde.mda.delegates.MdaAssociation;
import com.ibm.xde.mda.delegates.MdaAttribute;
import com.ibm.xde.mda.delegates.MdaBoundView;
import com.ibm.xde.mda.delegates.MdaCallEvent;
import com.ibm.xde.mda.delegates.MdaChangeEvent;
import com.ibm.xde.mda.delegates.MdaClass;
import com.ibm.xde.mda.delegates.MdaCollaboration;
import com.ibm.xde.mda.delegates.MdaComponent;
import com.ibm.xde.mda.delegates.MdaCompositeState;
import com.ibm.xde.mda.delegates.MdaConnectorView;
import com.ibm.xde.mda.delegates.MdaContainerView;
import com.ibm.xde.mda.delegates.MdaDecision;
import com.ibm.xde.mda.delegates.MdaDependency;
import com.ibm.xde.mda.delegates.MdaDiagram;
import com.ibm.xde.mda.delegates.MdaElementResidence;
import com.ibm.xde.mda.delegates.MdaEnumeration;
import com.ibm.xde.mda.delegates.MdaEvent;
import com.ibm.xde.mda.delegates.MdaExtend;
import com.ibm.xde.mda.delegates.MdaExtensibleElement;
import com.ibm.xde.mda.delegates.MdaFinalState;
import com.ibm.xde.mda.delegates.MdaGeneralView;
import com.ibm.xde.mda.delegates.MdaGeneralization;
import com.ibm.xde.mda.delegates.MdaGroupView;
import com.ibm.xde.mda.delegates.MdaInclude;
import com.ibm.xde.mda.delegates.MdaInitialState;
import com.ibm.xde.mda.delegates.MdaInterface;
import com.ibm.xde.mda.delegates.MdaModel;
import com.ibm.xde.mda.delegates.MdaNamedModelElement;
import com.ibm.xde.mda.delegates.MdaNode;
import com.ibm.xde.mda.delegates.MdaNote;
import com.ibm.xde.mda.delegates.MdaNoteAttachment;
import com.ibm.xde.mda.delegates.MdaObjectFlowState;
import com.ibm.xde.mda.delegates.MdaOperation;
import com.ibm.xde.mda.delegates.MdaPackage;
import com.ibm.xde.mda.delegates.MdaParameter;
import com.ibm.xde.mda.delegates.MdaPartition;
import com.ibm.xde.mda.delegates.MdaProxyState;
import com.ibm.xde.mda.delegates.MdaPseudoState;
import com.ibm.xde.mda.delegates.MdaRealization;
import com.ibm.xde.mda.delegates.MdaSignal;
import com.ibm.xde.mda.delegates.MdaSignalEvent;
import com.ibm.xde.mda.delegates.MdaState;
import com.ibm.xde.mda.delegates.MdaStateMachine;
import com.ibm.xde.mda.delegates.MdaStateVertex;
import com.ibm.xde.mda.delegates.MdaStubState;
import com.ibm.xde.mda.delegates.MdaSubactivityState;
import com.ibm.xde.mda.delegates.MdaSubmachineState;
import com.ibm.xde.mda.delegates.MdaSubsystem;
import com.ibm.xde.mda.delegates.MdaSwimmingPoolView;
import com.ibm.xde.mda.delegates.MdaSynchState;
import com.ibm.xde.mda.delegates.MdaSynchronization;
import com.ibm.xde.mda.delegates.MdaTimeEvent;
import com.ibm.xde.mda.delegates.MdaTransition;
import com.ibm.xde.mda.delegates.MdaUseCase;
import com.ibm.xde.mda.delegates.MdaView;
import com.rational.rms.IRMSElement;
import com.rational.rxe.IRXEActor;
import com.rational.rxe.IRXEArtifact;
import com.rational.rxe.IRXEAssociation;
import com.rational.rxe.IRXEAttribute;
import com.rational.rxe.IRXEClass;
import com.rational.rxe.IRXECollaboration;
import com.rational.rxe.IRXEDependency;
import com.rational.rxe.IRXEEnumeration;
import com.rational.rxe.IRXEExtend;
import com.rational.rxe.IRXEGeneralization;
import com.rational.rxe.IRXEInclude;
import com.rational.rxe.IRXEInterface;
import com.rational.rxe.IRXEModel;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEPackage;
import com.rational.rxe.IRXEParameter;
import com.rational.rxe.IRXERealization;
import com.rational.rxe.IRXESignal;
import com.rational.rxe.IRXESubsystem;
import com.rational.rxe.IRXEUseCase;
import com.rational.uml70.IUMLAccess;
import com.rational.uml70.IUMLAction;
import com.rational.uml70.IUMLActivity;
import com.rational.uml70.IUMLActivityGraph;
import com.rational.uml70.IUMLActor;
import com.rational.uml70.IUMLArtifact;
import com.rational.uml70.IUMLAssociation;
import com.rational.uml70.IUMLAttribute;
import com.rational.uml70.IUMLBoundView;
import com.rational.uml70.IUMLCallEvent;
import com.rational.uml70.IUMLChangeEvent;
import com.rational.uml70.IUMLClass;
import com.rational.uml70.IUMLCollaboration;
import com.rational.uml70.IUMLComponent;
import com.rational.uml70.IUMLCompositeState;
import com.rational.uml70.IUMLConnectorView;
import com.rational.uml70.IUMLContainerView;
import com.rational.uml70.IUMLDecision;
import com.rational.uml70.IUMLDependency;
import com.rational.uml70.IUMLDiagram;
import com.rational.uml70.IUMLElementResidence;
import com.rational.uml70.IUMLEnumeration;
import com.rational.uml70.IUMLEvent;
import com.rational.uml70.IUMLExtend;
import com.rational.uml70.IUMLFinalState;
import com.rational.uml70.IUMLGeneralization;
import com.rational.uml70.IUMLGroupView;
import com.rational.uml70.IUMLInclude;
import com.rational.uml70.IUMLInitialState;
import com.rational.uml70.IUMLInterface;
import com.rational.uml70.IUMLModel;
import com.rational.uml70.IUMLNamedModelElement;
import com.rational.uml70.IUMLNode;
import com.rational.uml70.IUMLNote;
import com.rational.uml70.IUMLNoteAttachment;
import com.rational.uml70.IUMLObjectFlowState;
import com.rational.uml70.IUMLOperation;
import com.rational.uml70.IUMLPackage;
import com.rational.uml70.IUMLParameter;
import com.rational.uml70.IUMLPartition;
import com.rational.uml70.IUMLPositionalGeneralView;
import com.rational.uml70.IUMLProxyState;
import com.rational.uml70.IUMLPseudoState;
import com.rational.uml70.IUMLRealization;
import com.rational.uml70.IUMLSignal;
import com.rational.uml70.IUMLSignalEvent;
import com.rational.uml70.IUMLState;
import com.rational.uml70.IUMLStateMachine;
import com.rational.uml70.IUMLStateVertex;
import com.rational.uml70.IUMLStubState;
import com.rational.uml70.IUMLSubactivityState;
import com.rational.uml70.IUMLSubmachineState;
import com.rational.uml70.IUMLSubsystem;
import com.rational.uml70.IUMLSwimmingPoolView;
import com.rational.uml70.IUMLSynchState;
import com.rational.uml70.IUMLSynchronization;
import com.rational.uml70.IUMLTimeEvent;
import com.rational.uml70.IUMLTransition;
import com.rational.uml70.IUMLUseCase;
import com.rational.uml70.IUMLView;

import java.io.IOException;

/**
 * All methods to resolve the MDA type of a RMS element or a UML RXE
 * element.
 */
public class MdaResolver
{

	/**
	* Resolves the MDA type of the given IRMSElement.
	 *
	* @param rmsElm - the IRMSElement to be resolved.
	* @return The MDA element of the given IRMSElement, or null if the
	* element kind is not recognized.
	*/
	public static MdaNamedModelElement
	recognizeMdaType( IRMSElement rmsElm)
		throws IOException
	{
		// Stays null unless a case below matches, so an unlisted kind, such as any view kind,
		// falls to the default and the method returns null rather than throwing.
		MdaNamedModelElement result = null;

		// The kind is read once from the store element, and a null rmsElm fails here with a
		// NullPointerException before any conversion. Each case is a braced block, so every branch
		// can reuse the local names uml and mda without clashing.
		switch (rmsElm.getLanguageElementKind()) {
		// Case labels are the raw kind numbers, listed in ascending order with no range check, so
		// a negative or unknown kind simply reaches the default.
		case 2: {
			// The cast after Convert.to assumes the conversion yields an object of the requested
			// interface; if it yields something else, the cast throws ClassCastException, which
			// nothing here catches.
			IUMLAccess uml =
				(IUMLAccess)Convert.to(
					IUMLAccess.class,
					rmsElm);
			// This kind is wrapped straight from the UML interface with no RXE step, as is every
			// branch whose delegate constructor receives the uml variable.
			MdaAccess mda = new MdaAccess( uml );
			result = mda;
			// Every case ends in break, so exactly one conversion and one constructor run per
			// call.
			break;
		}
		case 3: {
			IUMLAction uml =
				(IUMLAction)Convert.to(
					IUMLAction.class,
					rmsElm);
			MdaAction mda = new MdaAction( uml );
			result = mda;
			break;
		}
		case 5: {
			IUMLActivity uml =
				(IUMLActivity)Convert.to(
					IUMLActivity.class,
					rmsElm);
			MdaActivity mda = new MdaActivity( uml );
			result = mda;
			break;
		}
		case 6: {
			IUMLActivityGraph uml =
				(IUMLActivityGraph)Convert.to(
					IUMLActivityGraph.class,
					rmsElm);
			MdaActivityGraph mda = new MdaActivityGraph( uml );
			result = mda;
			break;
		}
		case 7: {

			IUMLActor uml =
				(IUMLActor)Convert.to(
					IUMLActor.class,
					rmsElm);
			// For kind 7 the UML object is converted a second time, to the RXE interface, and the
			// delegate is built from that. Each branch with an RXE local follows this two-step
			// path, so changing a delegate's constructor means moving its case to the other path.
			IRXEActor rxe = MdaConvert.toRXE( uml );
			MdaActor mda = new MdaActor( rxe );
			result = mda;
			break;
		}
		case 9: {
			IUMLArtifact uml =
				(IUMLArtifact)Convert.to(
					IUMLArtifact.class,
					rmsElm);
			IRXEArtifact rxe = MdaConvert.toRXE( uml );
			MdaArtifact mda = new MdaArtifact( rxe );
			result = mda;
			break;
		}
		case 12: {
			IUMLAssociation uml =
				(IUMLAssociation)Convert.to(
					IUMLAssociation.class,
					rmsElm);
			IRXEAssociation rxe = MdaConvert.toRXE( uml );
			MdaAssociation mda = new MdaAssociation( rxe );
			result = mda;
			break;
		}
		case 16: {

			IUMLAttribute uml =
				(IUMLAttribute)Convert.to(
					IUMLAttribute.class,
					rmsElm);
			// Same two-step path as the kind 7 branch, only with a differently named local; the
			// operation and parameter branches likewise use rxeOperation and rxeParameter instead
			// of rxe.
			IRXEAttribute rxeAttribute = MdaConvert.toRXE( uml );
			MdaAttribute mda = new MdaAttribute( rxeAttribute );
			result = mda;

			break;
		}
		case 27: {
			IUMLCallEvent uml =
				(IUMLCallEvent)Convert.to(
					IUMLCallEvent.class,
					rmsElm);
			MdaCallEvent mda = new MdaCallEvent( uml );
			result = mda;
			break;
		}
		case 28: {
			IUMLChangeEvent uml =
				(IUMLChangeEvent)Convert.to(
					IUMLChangeEvent.class,
					rmsElm);
			MdaChangeEvent mda = new MdaChangeEvent( uml );
			result = mda;
			break;
		}
		case 29: {
			IUMLClass uml =
				(IUMLClass)Convert.to(
					IUMLClass.class,
					rmsElm);
			IRXEClass rxe = MdaConvert.toRXE( uml );
			MdaClass mda = new MdaClass( rxe );
			result = mda;
			break;
		}
		case 32: {
			IUMLCollaboration uml =
				(IUMLCollaboration)Convert.to(
					IUMLCollaboration.class,
					rmsElm);
			IRXECollaboration rxe = MdaConvert.toRXE( uml );
			MdaCollaboration mda = new MdaCollaboration( rxe );
			result = mda;
			break;
		}
		case 35: {
			IUMLComponent uml =
				(IUMLComponent)Convert.to(
					IUMLComponent.class,
					rmsElm);
			MdaComponent mda = new MdaComponent( uml );
			result = mda;
			break;
		}
		case 37: {
			// Kind 37 gets its own delegate class, while the plain state branch further down is
			// chosen only for kind 140. The delegate that comes back therefore depends on the
			// exact kind the store reports, not on any interface hierarchy.
			IUMLCompositeState uml =
				(IUMLCompositeState)Convert.to(
					IUMLCompositeState.class,
					rmsElm);
			MdaCompositeState mda = new MdaCompositeState( uml );
			result = mda;
			break;
		}
		case 48: {
			IUMLDecision uml =
				(IUMLDecision)Convert.to(
					IUMLDecision.class,
					rmsElm);
			MdaDecision mda = new MdaDecision( uml );
			result = mda;
			break;
		}
		case 49: {
			IUMLDependency uml =
				(IUMLDependency)Convert.to(
					IUMLDependency.class,
					rmsElm);
			IRXEDependency rxe = MdaConvert.toRXE( uml );
			MdaDependency mda = new MdaDependency( rxe );
			result = mda;
			break;
		}
		case 52: {
			IUMLDiagram uml =
				(IUMLDiagram)Convert.to(
					IUMLDiagram.class,
					rmsElm);
			// Diagram elements are resolved by this element method rather than the view method,
			// and are wrapped from UML directly.
			MdaDiagram mda = new MdaDiagram( uml );
			result = mda;
			break;
		}
		case 58: {
			IUMLElementResidence uml =
				(IUMLElementResidence)Convert.to(
					IUMLElementResidence.class,
					rmsElm);
			MdaElementResidence mda = new MdaElementResidence( uml );
			result = mda;
			break;
		}
		case 60: {
			IUMLEnumeration uml =
				(IUMLEnumeration)Convert.to(
					IUMLEnumeration.class,
					rmsElm);
			IRXEEnumeration rxe = MdaConvert.toRXE( uml );
			MdaEnumeration mda = new MdaEnumeration( rxe );
			result = mda;
			break;
		}
		case 63: {
			IUMLEvent uml =
				(IUMLEvent)Convert.to(
					IUMLEvent.class,
					rmsElm);
			// Kind 63 wraps the general event interface; the call, change, signal and time event
			// interfaces are reached only through kinds 27, 28, 136 and 168.
			MdaEvent mda = new MdaEvent( uml );
			result = mda;
			break;
		}
		case 66: {
			IUMLExtend uml =
				(IUMLExtend)Convert.to(
					IUMLExtend.class,
					rmsElm);
			IRXEExtend rxe = MdaConvert.toRXE( uml );
			MdaExtend mda = new MdaExtend( rxe );
			result = mda;
			break;
		}
		case 70: {
			IUMLFinalState uml =
				(IUMLFinalState)Convert.to(
					IUMLFinalState.class,
					rmsElm);
			MdaFinalState mda = new MdaFinalState( uml );
			result = mda;
			break;
		}
		case 76: {
			IUMLGeneralization uml =
				(IUMLGeneralization)Convert.to(
					IUMLGeneralization.class,
					rmsElm);
			IRXEGeneralization rxe = MdaConvert.toRXE( uml );
			MdaGeneralization mda = new MdaGeneralization( rxe );
			result = mda;
			break;
		}
		case 80: {
			IUMLInclude uml =
				(IUMLInclude)Convert.to(
					IUMLInclude.class,
					rmsElm);
			IRXEInclude rxe = MdaConvert.toRXE( uml );
			MdaInclude mda = new MdaInclude( rxe );
			result = mda;
			break;
		}
		case 81: {
			IUMLInitialState uml =
				(IUMLInitialState)Convert.to(
					IUMLInitialState.class,
					rmsElm);
			MdaInitialState mda = new MdaInitialState( uml );
			result = mda;
			break;
		}
		case 90: {
			IUMLInterface uml =
				(IUMLInterface)Convert.to(
					IUMLInterface.class,
					rmsElm);
			IRXEInterface rxe = MdaConvert.toRXE( uml );
			MdaInterface mda = new MdaInterface( rxe );
			result = mda;
			break;
		}
		case 102: {
			IUMLModel uml =
				(IUMLModel)Convert.to(
					IUMLModel.class,
					rmsElm);
			IRXEModel rxe = MdaConvert.toRXE( uml );
			// Model and package elements both take the RXE path but get separate delegate classes,
			// chosen by kind 102 versus kind 114.
			MdaModel mda = new MdaModel( rxe );
			result = mda;
			break;
		}
		case 106: {
			IUMLNode uml =
				(IUMLNode)Convert.to(
					IUMLNode.class,
					rmsElm);
			MdaNode mda = new MdaNode( uml );
			result = mda;
			break;
		}
		case 108: {
			IUMLNote uml =
				(IUMLNote)Convert.to(
					IUMLNote.class,
					rmsElm);
			MdaNote mda = new MdaNote( uml );
			result = mda;
			break;
		}
		case 109: {
			IUMLNoteAttachment uml =
				(IUMLNoteAttachment)Convert.to(
					IUMLNoteAttachment.class,
					rmsElm);
			MdaNoteAttachment mda = new MdaNoteAttachment( uml );
			result = mda;
			break;
		}
		case 111: {
			IUMLObjectFlowState uml =
				(IUMLObjectFlowState)Convert.to(
					IUMLObjectFlowState.class,
					rmsElm);
			MdaObjectFlowState mda = new MdaObjectFlowState( uml );
			result = mda;
			break;
		}
		case 113: {
			IUMLOperation uml =
				(IUMLOperation)Convert.to(
					IUMLOperation.class,
					rmsElm);
			IRXEOperation rxeOperation = MdaConvert.toRXE( uml );
			MdaOperation mda = new MdaOperation( rxeOperation );
			result = mda;
			break;
		}
		case 114: {
			IUMLPackage uml =
				(IUMLPackage)Convert.to(
					IUMLPackage.class,
					rmsElm);
			IRXEPackage rxe = MdaConvert.toRXE( uml );
			MdaPackage mda = new MdaPackage( rxe );
			result = mda;
			break;
		}
		case 115: {
			IUMLParameter uml =
				(IUMLParameter)Convert.to(
					IUMLParameter.class,
					rmsElm);
			IRXEParameter rxeParameter = MdaConvert.toRXE( uml );
			MdaParameter mda = new MdaParameter( rxeParameter );
			result = mda;
			break;
		}
		case 116: {
			IUMLPartition uml =
				(IUMLPartition)Convert.to(
					IUMLPartition.class,
					rmsElm);
			MdaPartition mda = new MdaPartition( uml );
			result = mda;
			break;
		}
		case 121: {
			IUMLProxyState uml =
				(IUMLProxyState)Convert.to(
					IUMLProxyState.class,
					rmsElm);
			MdaProxyState mda = new MdaProxyState( uml );
			result = mda;
			break;
		}
		case 122: {
			IUMLPseudoState uml =
				(IUMLPseudoState)Convert.to(
					IUMLPseudoState.class,
					rmsElm);
			MdaPseudoState mda = new MdaPseudoState( uml );
			result = mda;
			break;
		}
		case 125: {
			IUMLRealization uml =
				(IUMLRealization)Convert.to(
					IUMLRealization.class,
					rmsElm);
			IRXERealization rxe = MdaConvert.toRXE( uml );
			MdaRealization mda = new MdaRealization( rxe );
			result = mda;
			break;
		}
		case 135: {
			IUMLSignal uml =
				(IUMLSignal)Convert.to(
					IUMLSignal.class,
					rmsElm);
			IRXESignal rxe = MdaConvert.toRXE( uml );
			MdaSignal mda = new MdaSignal( rxe );
			result = mda;
			break;
		}
		case 136: {
			IUMLSignalEvent uml =
				(IUMLSignalEvent)Convert.to(
					IUMLSignalEvent.class,
					rmsElm);
			// Kind 135 goes through RXE, but kind 136 is wrapped from UML directly. The two
			// delegates take different constructor argument types, so the branches cannot be
			// merged.
			MdaSignalEvent mda = new MdaSignalEvent( uml );
			result = mda;
			break;
		}
		case 140: {
			IUMLState uml =
				(IUMLState)Convert.to(
					IUMLState.class,
					rmsElm);
			MdaState mda = new MdaState( uml );
			result = mda;
			break;
		}
		case 141: {
			IUMLStateMachine uml =
				(IUMLStateMachine)Convert.to(
					IUMLStateMachine.class,
					rmsElm);
			MdaStateMachine mda = new MdaStateMachine( uml );
			result = mda;
			break;
		}
		case 142: {
			IUMLStateVertex uml =
				(IUMLStateVertex)Convert.to(
					IUMLStateVertex.class,
					rmsElm);
			// Kind 142 wraps the general state vertex interface, while the more specific state
			// kinds around it keep their own branches.
			MdaStateVertex mda = new MdaStateVertex( uml );
			result = mda;
			break;
		}
		case 149: {
			IUMLStubState uml =
				(IUMLStubState)Convert.to(
					IUMLStubState.class,
					rmsElm);
			MdaStubState mda = new MdaStubState( uml );
			result = mda;
			break;
		}
		case 152: {
			IUMLSubactivityState uml =
				(IUMLSubactivityState)Convert.to(
					IUMLSubactivityState.class,
					rmsElm);
			MdaSubactivityState mda = new MdaSubactivityState( uml );
			result = mda;
			break;
		}
		case 153: {
			IUMLSubmachineState uml =
				(IUMLSubmachineState)Convert.to(
					IUMLSubmachineState.class,
					rmsElm);
			MdaSubmachineState mda = new MdaSubmachineState( uml );
			result = mda;
			break;
		}
		case 154: {
			IUMLSubsystem uml =
				(IUMLSubsystem)Convert.to(
					IUMLSubsystem.class,
					rmsElm);
			// Kind 154 uses the RXE path, while kinds 35 and 106 above are wrapped from UML.
			IRXESubsystem rxe = MdaConvert.toRXE( uml );
			MdaSubsystem mda = new MdaSubsystem( rxe );
			result = mda;
			break;
		}
		case 158: {
			IUMLSynchState uml =
				(IUMLSynchState)Convert.to(
					IUMLSynchState.class,
					rmsElm);
			MdaSynchState mda = new MdaSynchState( uml );
			result = mda;
			break;
		}
		case 159: {
			IUMLSynchronization uml =
				(IUMLSynchronization)Convert.to(
					IUMLSynchronization.class,
					rmsElm);
			MdaSynchronization mda = new MdaSynchronization( uml );
			result = mda;
			break;
		}
		case 168: {
			IUMLTimeEvent uml =
				(IUMLTimeEvent)Convert.to(
					IUMLTimeEvent.class,
					rmsElm);
			MdaTimeEvent mda = new MdaTimeEvent( uml );
			result = mda;
			break;
		}
		case 169: {
			IUMLTransition uml =
				(IUMLTransition)Convert.to(
					IUMLTransition.class,
					rmsElm);
			MdaTransition mda = new MdaTransition( uml );
			result = mda;
			break;
		}
		case 175: {
			IUMLUseCase uml =
				(IUMLUseCase)Convert.to(
					IUMLUseCase.class,
					rmsElm);
			IRXEUseCase rxe = MdaConvert.toRXE( uml );
			MdaUseCase mda = new MdaUseCase( rxe );
			result = mda;
			break;
		}
		// Any kind not listed, including every kind handled by recognizeMdaViewType, lands here
		// and leaves result null.
		default:
			break;
		}
		// Callers must check for null; otherwise the value is a wrapper built on this call, never
		// one reused from an earlier call.
		return result;
	}


	/**
	* Resolves the MDA view type of the given IRMSElement.
	*
	* @param rmsElm - the IRMSElement to be resolved.
	* @return The MDA view of the given IRMSElement, or null if the
	* element kind is not a recognized view.
	*/
	public static MdaView
	recognizeMdaViewType( IRMSElement rmsElm)
		throws IOException

	{
		// Stays null for any kind outside the seven view cases, including every kind that
		// recognizeMdaType accepts.
		MdaView view = null;

		// Unlike the element method, the kind is held in a local before the switch, but it is
		// still read just once.
		int kind = rmsElm.getLanguageElementKind();

		// Every view branch wraps the UML interface directly, and no branch here converts to RXE.
		switch (kind) {
		case 24: {
			IUMLBoundView uml =
				(IUMLBoundView)Convert.to(
					IUMLBoundView.class,
					rmsElm);
			MdaBoundView mda = new MdaBoundView( uml );
			view = mda;
			break;
		}
		case 38: {
			IUMLConnectorView uml =
				(IUMLConnectorView)Convert.to(
					IUMLConnectorView.class,
					rmsElm);
			MdaConnectorView mda = new MdaConnectorView( uml );
			view = mda;
			break;
		}
		case 42: {
			IUMLContainerView uml =
				(IUMLContainerView)Convert.to(
					IUMLContainerView.class,
					rmsElm);
			MdaContainerView mda = new MdaContainerView( uml );
			view = mda;
			break;
		}
		case 78: {
			IUMLGroupView uml =
				(IUMLGroupView)Convert.to(
					IUMLGroupView.class,
					rmsElm);
			MdaGroupView mda = new MdaGroupView( uml );
			view = mda;
			break;
		}
		case 118: {
			// Kind 118 is converted to the positional general view interface, and that object is
			// passed to the MdaGeneralView constructor, so in this branch the delegate class name
			// and the interface name differ.
			IUMLPositionalGeneralView uml =
				(IUMLPositionalGeneralView)Convert.to(
					IUMLPositionalGeneralView.class,
					rmsElm);
			MdaGeneralView mda = new MdaGeneralView( uml );
			view = mda;
			break;
		}
		case 157: {
			IUMLSwimmingPoolView uml =
				(IUMLSwimmingPoolView)Convert.to(
					IUMLSwimmingPoolView.class,
					rmsElm);
			MdaSwimmingPoolView mda = new MdaSwimmingPoolView( uml );
			view = mda;
			break;
		}
		case 176: {
			IUMLView uml =
				(IUMLView)Convert.to(
					IUMLView.class,
					rmsElm);
			// The generic view kind is wrapped in MdaView itself, the declared return type. Other
			// kinds get subclasses assigned to the same variable.
			MdaView mda = new MdaView( uml );
			view = mda;
			break;
		}
		// Unlisted kinds fall through here and the method returns null.
		default:
			break;
	}

	return view;

	}


	/**
	* Resolves the MDA type of the given UML element via its IRMSElement.
	*/
	public static MdaNamedModelElement
	recognizeMdaType( IUMLNamedModelElement uml)
		throws IOException
	{
		// Converts the UML element back to its store form so its kind number can be read, with the
		// same ClassCastException risk on the cast as in the switch branches.
		IRMSElement rms =
			(IRMSElement)Convert.to(
				IRMSElement.class,
				uml);
		// Delegates to the store-element overload, so the result is chosen by the element's kind
		// and is null for any kind that method does not list, including view kinds.
		return recognizeMdaType( rms );
	}


	/**
	* Re-resolves the MDA type of the given MDA element from its
	* underlying RXE element.
	*/
	public static MdaNamedModelElement
	recognizeMdaType( MdaNamedModelElement mda)
		throws IOException
	{
		// The cast to MdaExtensibleElement throws ClassCastException for a delegate that is not
		// one. The RXE element it returns is turned into a UML named model element.
		IUMLNamedModelElement uml =
			MdaConvert.toUMLNamedModelElement(
				((MdaExtensibleElement)mda).getRXEElement());
		// Goes through the UML overload and then the store-element overload, so the returned
		// wrapper is new. Its class follows the element's kind and may differ from the class of
		// the delegate passed in, and a view kind gives null.
		return recognizeMdaType( uml );
	}
}

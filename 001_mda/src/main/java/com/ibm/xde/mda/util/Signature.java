package com.ibm.xde.mda.util;

import com.ibm.xde.mda.delegates.IMdaNameResolver;
import com.ibm.xde.mda.delegates.MdaNameResolutionContext;
import com.rational.rxe.IRXEOperation;
import com.rational.rxe.IRXEParameter;
import com.rational.rxe.IRXEParameters;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Represents the signature of an operation. Encapsulates the core information
 * about an operation signature. This includes facilities to parse a string that
 * represents a signature in the form:
 *	operationName( type1, type2,...):returnType
 */
public class Signature {

	private String name;
	/**
	 * Holds input and return parameters together, in order. Every constructor creates it, so it is
	 * never null afterwards.
	 */
	private Vector _parameters;
	private String typeExpression = null;

	/**
	 * Passes the operation name, the return type expression and the name, type
	 * expression and default value of each parameter through the given name
	 * resolver and replaces each with the resolved one.
	 */
	public void resolveNames(IMdaNameResolver nameResolver){
		// Any failure from the resolver is printed and swallowed. Values resolved before the
		// failure keep their new values.
		try {
			if( nameResolver != null){
				// resolve names for operation, type expression, parameters
				if( name != null){
					name = nameResolver.resolveName( name, new MdaNameResolutionContext(this, "name"));
				}
				if( typeExpression != null){
					typeExpression =nameResolver.resolveName( typeExpression, new MdaNameResolutionContext(this, "type expression"));
				}
				Iterator i = _parameters.iterator();
				while( i.hasNext()){
					SignatureParameter param = ( SignatureParameter)i.next();
					if( param.name != null){
						param.name =nameResolver.resolveName( param.name, new MdaNameResolutionContext( param, "name"));
					}
					if( param.typeExpression != null){
						param.typeExpression =nameResolver.resolveName( param.typeExpression, new MdaNameResolutionContext( param, "type expression"));
					}
					if( param.defaultValue != null){
						param.defaultValue	= nameResolver.resolveName( param.defaultValue, new MdaNameResolutionContext( param, "default value"));
					}
				}
			}
		} catch (Throwable e) {
			System.out.println( "Exception thrown during callback to nameResolver: " + e);
		}
	}

	/**
	 * Constructs signature from a string.
	 */
	public Signature( String sigStr){
		int pos = sigStr.indexOf( '(');
		// With no '(' at all, or '(' at index 0 leaving an empty name, the default signature
		// newSig():void is used instead.
		if( pos < 1){
			sigStr = "newSig():void";
			pos = sigStr.indexOf( '(');
		}
		name = sigStr.substring( 0, pos);

		// Order matters: parseInputParameters creates the list that parseReturnExpression appends
		// return parameters to.
		parseInputParameters( sigStr);
		parseReturnExpression( sigStr);
	}

	private void parseReturnExpression( String sig) {
		typeExpression = null; // implies void
		int posEnd = sig.length();
		int pos1 = sig.indexOf( ')');
		if( pos1 > 0){
			pos1 = sig.indexOf( ':', pos1);
			if( pos1 < 0){
				pos1 = posEnd;
			}
		}

		// No ':' after ')' means void. A return parameter with an empty type is added, and the
		// return type expression stays null.
		if( pos1 == posEnd){
			// nothing more, must be void
			SignatureParameter param = new SignatureParameter( "");
			param.directionKind = "return";
			_parameters.add( param);
			return;
		}
		int pos2 = sig.indexOf( ',', pos1);
		if( pos2 >= 0){
			typeExpression = "";
			pos1 = pos1 + 1;
			while( pos1 < posEnd){
				// parse out tokens
				String exp = sig.substring( pos1, pos2);
				if( typeExpression.length() > 0){
					typeExpression += ",";
				}
				SignatureParameter param = new SignatureParameter( exp);
				param.directionKind = "return";
				_parameters.add( param);
				typeExpression += param.typeExpression;

				// scan each
				pos1 = pos2 + 1;
				pos2 = sig.indexOf( ',', pos1);
				if( pos2 < 0){
					pos2 = posEnd;
				}
			}

		} else {
			// Example: 'f(a):int' gives the return type 'int', trimmed of spaces.
			typeExpression = sig.substring( pos1 + 1).trim();
			SignatureParameter param = new SignatureParameter( typeExpression);
			param.directionKind = "return";
			_parameters.add( param);
		}
	}

	private void parseInputParameters( String sig){
		_parameters = new Vector();

		int posEnd = sig.indexOf( ')');
		int pos1 = sig.indexOf( '(') + 1;
		int pos2 = sig.indexOf( ',');
		if( pos2 < 0 || pos2 > posEnd){
			pos2 = posEnd;
		}
		while( pos1 < posEnd){
			// parse out tokens
			String paramTypeExpression = sig.substring( pos1, pos2);
			SignatureParameter param = new SignatureParameter( paramTypeExpression);
			_parameters.add( param);
			// scan each
			pos1 = pos2 + 1;
			pos2 = sig.indexOf( ',', pos1);
			if( pos2 < 0 || pos2 > posEnd){
				// the last token ends at the closing parenthesis
				pos2 = sig.indexOf( ')', pos1);
			}
		}
	}

	/**
	 * Gets name of operation in signature.
	 */
	public String getName(){
		return name;
	}

	/**
	 * Gets return type expression of operation in signature.
	 */
	public String getReturnTypeExpression(){
		return typeExpression;
	}

	/**
	 * Gets parameters of operation signature. This list includes both input
	 * and return parameters.
	 * @return non-null array of length >= 0
	 */
	public SignatureParameter[] getParameters(){
		SignatureParameter[] paramArray = new SignatureParameter[ 0];
		paramArray = ( SignatureParameter[])_parameters.toArray( paramArray);
		return paramArray;
	}

	/**
	 * Determines if this signature is equivalent to the one given. The
	 * two are equivalent if the parameters are identical and the return
	 * type is the same.
	 */
	public boolean equals( Signature sig) {
		boolean isEqual = false;
		// Return parameters are in the list too, so return types are compared along with inputs,
		// position by position. This overloads rather than overrides Object.equals, so collections
		// and hash maps do not use it.
		if( name.equals( sig.name)){
			// check length
			SignatureParameter[] myParams = new SignatureParameter[ 0];
			myParams = (SignatureParameter[]) _parameters.toArray( myParams);
			SignatureParameter[] otherParams = new SignatureParameter[ 0];
			otherParams = (SignatureParameter[]) sig._parameters.toArray( otherParams);

			if( myParams.length == otherParams.length){
				int i;
				for( i = 0; i < myParams.length; ++ i){
					SignatureParameter myParam = myParams[ i];
					SignatureParameter otherParam = otherParams[ i];
					if( ! myParam.equalsIgnoreNameDefault( otherParam)){
						break;
					}
				}
				if( i == myParams.length){
					isEqual = true;
				}
			}
		}
		return isEqual;
	}

	/**
	 * Determines if this signature is equivalent to the
	 * one given. The two are equal if the name and parameters are identical.
	 */
	public boolean equalsIgnoreReturn( Signature sig) {
		boolean isEqual = false;
		if( name.equals( sig.name)){
			// check length
			SignatureParameter[] myParams = inputParameters( this);
			SignatureParameter[] otherParams = inputParameters( sig);

			if( myParams.length == otherParams.length){
				int i;
				for( i = 0; i < myParams.length; ++ i){
					SignatureParameter myParam = myParams[ i];
					SignatureParameter otherParam = otherParams[ i];
					// skip over return types
					if( ! myParam.directionKind.equals( "return")
							&& ! otherParam.directionKind.equals( "return")){
						// Only input parameters are in the arrays, so the counts compared are
						// input counts.
						if( ! myParam.equalsIgnoreNameDefault( otherParam)){
							break;
						}
					}
				}
				if( i == myParams.length){
					isEqual = true;
				}
			}
		}
		return isEqual;
	}

	/**
	 * Determines if this signature is equivalent to the
	 * one given by an operation. The two are equal
	 * if the name and parameters are identical.
	 * 
	 * You must be sure that this is what you want to do. If the existing
	 * operation already has the exact name you would use here, and it
	 * has the same parameters, you certainly want it If it exists.
	 * But if it exists with same name BUT a different result type expression
	 * then you must either fail or set the result expression.
	 * @return true if equals
	 */
	public boolean equals( IRXEOperation op) {
		// Builds a signature from the operation, so its return parameters take part in the
		// comparison.
		Signature sig = new Signature( op);
		return equals( sig);
	}

	private static SignatureParameter[] inputParameters( Signature sig){
		Vector inputs = new Vector();
		Iterator i = sig._parameters.iterator();
		while( i.hasNext()){
			SignatureParameter param = ( SignatureParameter)i.next();
			if( ! param.directionKind.equals( "return")){
				inputs.add( param);
			}
		}
		return ( SignatureParameter[])inputs.toArray( new SignatureParameter[ 0]);
	}

	public void stripParameterNames(){
		Iterator i = _parameters.iterator();
		while( i.hasNext()){
			SignatureParameter param = ( SignatureParameter)i.next();

			// Clears the names of return parameters as well as inputs.
			param.name = "";
		}
		return;
	}

	/**
	 * Constructs a signature from an actual operation.
	 */
	public Signature( IRXEOperation op)
	{
		try {
			// Created first, so the list exists even if reading the operation fails.
			_parameters = new Vector();

			name = op.getName();
			typeExpression = null;
			IRXEParameters rxeParameters = op.getParameters();
			int count = rxeParameters.getCount();
			if( count == 0){
				// nothing can be assumed, void result and no parameters
				// create a place-holder because return is modeled separate
				// from parameters.
				SignatureParameter param = new SignatureParameter ( "");
				
				// A placeholder return with an empty type. typeExpression stays null to mark void.
				param.setReturn();
				param.typeExpression = "";
				_parameters.add( param);
			} else {
				for( int i = 1; i <= count; ++i){
					IRXEParameter param = rxeParameters.getParameterByPosition( i);
					SignatureParameter sigParam = new SignatureParameter ( param); 
					_parameters.add( sigParam);
					if( sigParam.isReturnType()){
						// return types are joined, separated by commas
						if( typeExpression == null){
							typeExpression = "";
						} else {
							typeExpression += ",";
						}
						typeExpression += param.getTypeExpression();
					}
				}
			}
		} catch ( IOException e) {
			// A read failure is only printed, leaving a partly filled signature.
			e.printStackTrace();
		}
	}

	/**
	 * Gets string representation of signature in the form:
	 * operation-name ( <parameter-list>) [ ':' <result-type-expression>]
	 * return type expression is missing iff operation returns void type.
	 */
	public String toString(){
		// Example: inputs a and b with return int give 'op(a,b):int'. An empty return type leaves
		// off the ':' part.
		String sig = name + "(";
		String ret = "";
		boolean first = true;

		Iterator i = _parameters.iterator();
		while( i.hasNext()){
			SignatureParameter param = ( SignatureParameter)i.next();

			if( param.isReturnType()){
				if( ! ret.equals ("")){
					ret += ",";
				}
				ret += param.typeExpression;
			} else {
				if (! first){
					sig += ",";
				} else {
					first = false;
				}
				sig += param.typeExpression;
			}
		}
		sig += ")";
		if( ret.length() > 0){
			sig += ":" + ret;
		}
		return sig;
	}

	/**
	 * Append a input parameter to this signature. If there are return types
	 * at the end then the parameter is inserted before them.
	 */
	public SignatureParameter appendInputParameter( String name, String typeExpression) {
		SignatureParameter param = new SignatureParameter( typeExpression);
		param.name = name;
		param.directionKind = "in";
		int count = _parameters.size();
		if( count == 0){
			_parameters.add( param);
		} else {
			int insertPosition = count;
			// Walks back over trailing return parameters so the new input goes before them: [a,
			// ret] becomes [a, new, ret]. A null entry ends the walk.
			for( int p = count - 1; p  >= 0; -- p){
				SignatureParameter lastParam = ( SignatureParameter)_parameters.get( p);
				if( lastParam == null || ! lastParam.directionKind.equalsIgnoreCase( "return")){
					break;
				}
				insertPosition = p;
			}
			_parameters.insertElementAt( param, insertPosition);
		}
		return param;
	}

	/**
	 * Inserts a parameter into this signature at the given position, or
	 * appends it if the position is beyond the end.
	 */
	public SignatureParameter insertParameter( String name, String typeExpression, String directionKind, int position) {
		SignatureParameter param = new SignatureParameter( typeExpression);
		param.name = name;
		param.directionKind = directionKind;
		int count = _parameters.size();
		// Positions at or past the end append. A negative position makes Vector throw
		// ArrayIndexOutOfBoundsException.
		if( position >= count){
			_parameters.add( param);
		} else {
			_parameters.insertElementAt( param, position);
		}
		return param;
	}

	public void removeParameter ( String name) {
		int pos = getParameterPositionByName( name);
		if( pos >= 0){
			// Removes only the first parameter with that name. An unknown name does nothing.
			_parameters.remove( pos);
		}
	}

	/**
	 * Gets the position of the named parameter, or -1 if there is none.
	 */
	public int getParameterPositionByName( String name) {
		Iterator i = _parameters.iterator();
		int pos = -1;
		boolean found = false;
		while( i.hasNext()){
			++ pos;
			SignatureParameter param = ( SignatureParameter)i.next();

			// The first exact match wins.
			if( param.name.equals( name)){
				found = true;
				break;
			}
		}
		return found ? pos : -1;
	}

	public SignatureParameter getParameter( int position) {
		SignatureParameter param = null;
		if( position >= 0 && position < _parameters.size()){
			param = ( SignatureParameter)_parameters.get( position);
		}
		return param;
	}

	public SignatureParameter getParameterByName( String name) {
		int pos = getParameterPositionByName (name);
		// An unknown name gives position -1, which getParameter turns into null.
		return getParameter( pos);
	}

	public void setReturnTypeExpression( String typeExpression) {
		this.typeExpression = typeExpression;
		Iterator i = _parameters.iterator();
		while( i.hasNext()){
			SignatureParameter param = ( SignatureParameter)i.next();

			// Only the first return parameter is updated, while the field takes the whole
			// expression. With several return parameters, the others keep their old types.
			if( param.directionKind.equalsIgnoreCase( "return")){
				param.typeExpression = typeExpression;
				break;
			}
		}
	}
}

package com.ibm.xde.mda.delegates;

/**
 * Pairs a container with an element kind for name resolution.
 */
public class MdaNameResolutionContext {
	/**
	 * Both values are stored as given and never reassigned afterwards.
	 */
	private Object _container;
	private String _kind;
	
	public MdaNameResolutionContext(Object container, String elementKind) {
		_container = container;
		_kind = elementKind;
	}

	public Object getContainer() {
		return _container;
	}

	public String getKind() {
		return _kind;
	}
	
}

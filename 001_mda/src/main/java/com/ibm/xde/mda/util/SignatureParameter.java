/*
 * Holds one operation parameter as four strings (name, type, direction, default), filled from a
 * model parameter or parsed from "name : type" text, and compares two parameters either fully or
 * by type and direction only.
 */
package com.ibm.xde.mda.util;

import com.rational.rxe.IRXEParameter;

import java.io.IOException;

public class SignatureParameter {
		public String name = "";
		public String typeExpression = "";
		public String directionKind = "in";
		public String defaultValue = "";

		public boolean isReturnType() {
			return "return".equals(this.directionKind);
		}

		public boolean equals(SignatureParameter other) {
			boolean isEqual = this.name.equals(other.name)
					&& this.typeExpression.equals(other.typeExpression)
					&& this.directionKind.equals(other.directionKind)
					&& this.defaultValue.equals(other.defaultValue);
			return isEqual;
		}

		/**
		 * Ignores name and default value, so "a : int" and "b : int" with the same direction
		 * compare equal.
		 */
		public boolean equalsIgnoreNameDefault(SignatureParameter other) {
			boolean isEqual = 
					this.typeExpression.equals(other.typeExpression)
					&& this.directionKind.equals(other.directionKind);
			return isEqual;
		}

		public void setReturn() {
			this.directionKind = "return";
		}

		/**
		 * Only the type and the default are trimmed, and a read failure comes out as an unchecked
		 * RuntimeException.
		 */
		public SignatureParameter(IRXEParameter param) {
			try {
				this.name = param.getName();
				this.directionKind = param.getParameterDirectionKind();
				this.typeExpression = param.getTypeExpression().trim();
				this.defaultValue = param.getDefaultValue().trim();
			} catch (IOException e) {
				throw new RuntimeException("Cannot read parameter from model element", e);
			}
		}

		/**
		 * Splits at the first colon, so "count : int" gives name "count" and type "int", while
		 * "int" alone leaves the name "" and the direction "in".
		 */
		public SignatureParameter(String exp) {
			int pos = exp.indexOf(':');
			if (pos >= 0) {
				this.name = exp.substring(0, pos).trim();
				this.typeExpression = exp.substring(pos + 1);
			} else {
				this.typeExpression = exp;
			}
			this.typeExpression = this.typeExpression.trim();
		}

	}

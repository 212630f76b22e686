/*
 * Empty base class for model types; it adds no fields or behavior.
 */
package com.r2224779752.jbe.base;

public class BaseModel {
}

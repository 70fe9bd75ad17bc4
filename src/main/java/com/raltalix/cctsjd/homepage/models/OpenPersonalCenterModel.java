/*
 * Empty class with no fields, constructors or methods beyond the defaults.
 */
package com.raltalix.cctsjd.homepage.models;

public class OpenPersonalCenterModel {

}

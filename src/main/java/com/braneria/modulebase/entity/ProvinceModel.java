package com.braneria.modulebase.entity;

/**
 * A province of the region picker: its code, name and cities (children), as the region JSON
 * gives them.
 */
public class ProvinceModel extends ProvinceChildModel {
}

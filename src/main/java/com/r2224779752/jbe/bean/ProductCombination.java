package com.r2224779752.jbe.bean;

/**
 * One section of a product group or shelf; same shape as ArticleData.
 */
public class ProductCombination extends ArticleData {
}

package com.cs.uid.renderer.html;

/**
 * The HTML form.
 */
public interface IHtmlUI
{
}

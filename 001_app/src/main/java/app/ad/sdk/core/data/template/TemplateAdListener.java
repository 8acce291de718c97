/*
 * Template-specific listener type that adds nothing to AdObjectListener.
 */
package app.ad.sdk.core.data.template;

import ad.data.listener.AdObjectListener;

public interface TemplateAdListener extends AdObjectListener {

}

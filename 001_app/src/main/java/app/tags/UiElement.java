/*
 * Models a touchable rectangle whose x, y, w and h expressions give its bounds, with optional
 * Normal and Pressed state layers and child triggers. parse reads the attributes and children,
 * then adds the element to its layout. The gesture callbacks fire triggers by event name and
 * switch which state layer is active, and hitTest checks points against bounds. The element is the
 * listener of each expression it builds, and onStateChanged either recomputes bounds or sets
 * visibility depending on the attribute name.
 */
package app.tags;

import android.graphics.RectF;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import zd.z2.z0.expression.Expression;
import app.fling.EngineContext;
import app.fling.view.GestureTarget;
import app.fling.view.NamedTarget;
import app.lockscreen.engine.layer.StateLayer;
import app.ui.overlay.LayoutNode;

public class UiElement implements Expression.Listener, GestureTarget, NamedTarget
{

	public String name;

	public Expression xProp;
	public Expression yProp;
	public Expression heightProp;
	public Expression widthProp;

	public LayoutNode layout;
	public ArrayList<Trigger> triggers;

	public RectF bounds;

	public EngineContext context;
	public StateLayer pressedState;
	public StateLayer normalState;

	public boolean visible;
	public Expression visibilityProp;

	public UiElement( EngineContext context )
	{
		this.context = context;
		this.bounds = new RectF();
		this.triggers = new ArrayList< Trigger >();
	}

	/**
	 * Each StateLayer receives the layout before its own parse. A layer whose parse fails is
	 * dropped, so the null checks elsewhere skip it, and a later Normal or Pressed tag replaces an
	 * earlier one.
	 */
	private void parseChild( XmlPullParser parser )
	{
		if ( "Trigger".equals( parser.getName() ) )
		{
			Trigger trigger = new Trigger( this.context );
			if ( trigger.parse( parser, "Trigger" ) )
			{
				this.triggers.add( trigger );
			}

		}
		else if ( parser.getName().equals( "Normal" ) )
		{
			this.normalState = new StateLayer( context );
			this.normalState.setLayout( this.layout );
			if ( ! this.normalState.parse( parser, "Normal" ) )
			{
				this.normalState = null;
			}
		}
		else if ( parser.getName().equals( "Pressed" ) )
		{
			this.pressedState = new StateLayer( context );
			this.pressedState.setLayout( this.layout );
			if ( ! this.pressedState.parse( parser, "Pressed" ) )
			{
				this.pressedState = null;
			}
		}

	}

	@Override
	public void setName( String name )
	{
	}

	@Override
	public void onDragTo( float x, float y )
	{
	}

	@Override
	public void onStateChanged( String attrName, float value )
	{
		// The visibility expression is matched by its raw text, or by the literal "visibility"
		// when there is none. A null name or any other attribute means a position or size changed,
		// so bounds are recomputed.
		if ( attrName == null || ! attrName.equals( resolveAttr( this.visibilityProp , "visibility" ) ) )
		{
			this.updateBounds();
		}
		else
		{
			this.visible = ! ( value > 0 );
		}
	}

	@Override
	public boolean isDragging()
	{
		if ( this.visible )
		{
			return true;
		}
		if ( this.layout != null )
		{
			return this.layout.getScale() != 1;
		}
		return false;
	}

	@Override
	public void onRelease()
	{
		// Fires every "click" trigger, then activates the pressed layer and resets the normal one.
		for ( Trigger trigger : this.triggers )
		{
			if ( trigger.event != null && trigger.event.equals( "click" ) )
			{
				trigger.fire();
			}
		}

		if ( this.pressedState != null )
		{
			this.pressedState.setActive( true );
		}

		if ( this.normalState != null )
		{
			this.normalState.reset();
		}
	}

	@Override
	public void appendSuffix( String state )
	{
		if ( state.equals( "true" ) )
		{
			this.visible = false;
		}
		else if ( state.equals( "false" ) )
		{
			this.visible = true;
		}
		else if ( state.equals( "toggle" ) )
		{
			this.visible = ! this.visible;
		}
	}

	@Override
	public void prependPrefix( String state )
	{
		appendSuffix( state );
	}

	@Override
	public void onCancel()
	{
		for ( Trigger trigger  : this.triggers )
		{
			if ( trigger.event != null && trigger.event.equals( "double" ) )
			{
				trigger.fire();
			}
		}
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public boolean hitTest( float x, float y )
	{
		// RectF containment counts the left and top edges but not the right and bottom ones, so an
		// empty rectangle matches no point.
		return this.bounds.contains( x, y );
	}

	@Override
	public void onDragStart( float x, float y )
	{
		// Fires every "down" trigger, then resets the pressed layer and activates the normal one.
		for ( Trigger trigger : this.triggers )
		{
			if ( trigger.event != null && trigger.event.equals( "down" ) )
			{
				trigger.fire();
			}
		}

		if ( this.pressedState != null )
		{
			this.pressedState.reset();
		}

		if ( this.normalState != null )
		{
			this.normalState.setActive( true );
		}

	}
	public String resolveAttr( Expression prop, String value )
	{
		// Returns the expression's raw source text, or the given fallback when the expression is
		// null.
		return prop != null ? prop.rawValue : value;
	}

	@Override
	public void onDragMove( float x, float y )
	{
		for ( Trigger trigger : this.triggers )
		{
			if ( trigger.event != null && trigger.event.equals( "up" ) )
			{
				trigger.fire();
			}
		}

		if ( this.pressedState != null )
		{
			this.pressedState.setActive( true );
		}

		if ( this.normalState != null )
		{
			this.normalState.reset();
		}
	}
	public void updateBounds()
	{
		// A missing expression, e.g. before parse has created them, leaves bounds unchanged.
		if ( this.xProp == null || this.yProp == null || this.widthProp == null || this.heightProp == null )
		{
			return;
		}

		// With x=10, y=20, w=100, h=40 and the layout at (5,5), bounds become (15,25)-(115,65).
		this.bounds.set( this.xProp.getValue(), this.yProp.getValue(), this.xProp.getValue() + this.widthProp.getValue(), this.yProp.getValue() + this.heightProp.getValue() );

		if ( this.layout != null )
		{
			this.bounds.offset( this.layout.getX(), this.layout.getY() );
		}
	}
	@Override
	public void onDragEnd( float x, float y )
	{
	}

	public void setLayout( LayoutNode layout )
	{
		this.layout = layout;
	}

	public boolean parse( XmlPullParser parser, String end )
	{
		try
		{
			this.name = parser.getAttributeValue( ( String )null, "name" );

			this.xProp = new Expression( context, ( String )null, parser.getAttributeValue( ( String )null, "x" ), 0F, this, true );
			this.yProp = new Expression( context, ( String )null, parser.getAttributeValue( ( String )null, "y" ), 0F, this, true );
			this.widthProp = new Expression( context, ( String )null, parser.getAttributeValue( ( String )null, "w" ), 0F, this, true );
			this.heightProp = new Expression( context, ( String )null, parser.getAttributeValue( ( String )null, "h" ), 0F, this, true );

			this.visibilityProp = new Expression( context, "visibility", parser.getAttributeValue( ( String )null, "visibility" ), 1F, this, false );
			// These initial bounds skip the layout offset; updateBounds adds it when an expression
			// reports a change.
			this.bounds.set( this.xProp.getValue(), this.yProp.getValue(), this.xProp.getValue() + this.widthProp.getValue(), this.yProp.getValue() + this.heightProp.getValue() );


			while ( true )
			{
				int event = parser.next();

				if ( event == parser.END_DOCUMENT )
				{
					// Running out of document leaves the loop and returns false without adding the
					// element to the layout.
					break;
				}

				if ( event == parser.START_TAG )
				{
					this.parseChild( parser );
				}
				else if ( event == parser.END_TAG )
				{
					// On the matching end tag the layers take their starting states and the
					// element joins the layout; end tags with other names are ignored.
					if ( parser.getName().equals( end ) )
					{
						if ( this.normalState != null )
						{
							this.normalState.reset();
						}
						if ( this.pressedState != null )
						{
							this.pressedState.setActive( true );
						}

						if ( this.layout != null )
						{
							this.layout.addElement( this );
						}


						return true;
					}
				}

			}
		}
		catch ( Throwable e )
		{
			e.printStackTrace();
		}
		return false;
	}


}

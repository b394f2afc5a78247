/*
 * Checks behaviour shared by the templates, using Goals alone: the nodoc filter, the node id
 * carried by a failure, and the macros available after activation. The models are built in memory
 * with ModelReader.parse instead of being read from a file. activate is called directly so the
 * test keeps the template object and the thrown exception.
 */
package com.garvato.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.script.Invocable;

import com.modelio.module.documentpublisher.nodes.template.ITemplate.GenerationMode;
import com.modelio.module.documentpublisher.nodes.template.ITemplate.Target;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;
import standin.ModelReader;

/** The rules that every template rests on, checked once through one template. */
class TemplateRulesTest {
	@TempDir
	Path dir;

	@Test
	void filterNodocRemovesEveryOccurrenceOfATaggedElement() {
		// Only the ModelerModule nodoc tag should hide an element, so Other, tagged nodoc under
		// another module, must survive.
		ModelReader model = ModelReader.parse("OwnedElement | Goal | Kept\nOwnedElement | Goal | Hidden | #ModelerModule:nodoc\n"
				+ "OwnedElement | Goal | Other | #OtherModule:nodoc");
		// Hidden is listed twice to show that every occurrence is removed. The copy into an
		// ArrayList is needed because filterNodoc changes the list in place, and a List.of list
		// cannot be changed.
		List<MObject> goals = new ArrayList<>(List.of(model.find("Hidden"), model.find("Kept"), model.find("Hidden"),
				model.find("Other")));

		new Goals().filterNodoc(goals);

		assertEquals(List.of(model.find("Kept"), model.find("Other")), goals);
	}

	@Test
	void aFailingNodeReportsItsOwnIdUpToTheCaller() {
		// This element is not read from any model; the test expects the failure it causes to
		// surface as a TemplateNodeException whose node id is 2_1.
		ModelElement unreadable = new ModelElement() {
			@Override
			public String getName() {
				return "outside the model";
			}

			@Override
			public boolean isTagged(String module, String tagName) {
				return false;
			}
		};
		TemplateNodeException failure = assertThrows(TemplateNodeException.class,
				() -> new Goals().activate("", dir.resolve("goals.html").toString(), List.of(unreadable),
						GenerationMode.NEW, Target.HTML, 1, new ArrayList<>(), new ArrayList<>()));

		assertEquals("2_1", failure.getNodeId());
	}

	@Test
	void activationLoadsTheMacrosOfMacrosPy() throws Exception {
		Goals goals = new Goals();
		ModelReader model = ModelReader.parse("OwnedElement | GoalContainer | Aims");
		goals.activate("", dir.resolve("goals.html").toString(), List.of((ModelElement) model.find("Aims")),
				GenerationMode.NEW, Target.HTML, 1, new ArrayList<>(), new ArrayList<>());
		MObject property = ModelReader.parse("OwnedElement | PropertyDefinition | Priority | Value=High").find("Priority");

		// The engine is fetched from the activation context only after activate has run, and
		// PropertyName and PropertyValue must already be defined in it.
		Invocable jython = (Invocable) goals.getActivationContext().getJythonEngine();

		assertEquals("Priority", jython.invokeFunction("PropertyName", property).toString());
		assertEquals("High", jython.invokeFunction("PropertyValue", property).toString());
	}
}

/*
 * Tests the deformed-entities and implemented-entities checks against a Context built from
 * key=value lines that describe objects, links and policies. Each test promotes an object by
 * passing {id, target state} to runTransitionControl and expects 0 (accept) or 1 (reject). It then
 * reads the notices a rejection adds to the context.
 */
package com.lanvebex.product_structure.modeler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.matrixone.vplm.teamengineeringparameter.itf.ITeamEngineeringTransitionControls;

import java.io.StringReader;
import java.util.List;
import java.util.Properties;

import matrix.db.Context;

import org.junit.jupiter.api.Test;

/** Runs the checks as the server does. The state mapping is cached per policy, so each test has policies of its own. */
class TransitionControlsTest {
	private static Context context(String... lines) throws Exception {
		Properties data = new Properties();
		// Each argument becomes one or more lines of a properties file. A blank argument, such as
		// promoted() with no extras, adds an empty line that Properties.load skips.
		data.load(new StringReader(String.join("\n", lines)));
		return new Context(data);
	}

	/**
	 * The physical id "pid-"+id lets Context.resolve find the object by physicalid as well. The
	 * lower-cased name is what a notice shows when nothing better is set, e.g. "p A" for P at
	 * revision A.
	 */
	private static String object(String id, String type, String current, String policy) {
		return String.join("\n", id + ".physicalid=pid-" + id, id + ".type=" + type, id + ".name=" + id.toLowerCase(),
				id + ".revision=A", id + ".current=" + current, id + ".policy=" + policy);
	}

	/** P is deformed with reference D and implements D through link L; D is a logical reference. */
	private static Context promoted(String policy, String current, String... more) throws Exception {
		// P and D share one policy and one state, so a target state rejects only when that shared
		// state is forbidden for it.
		return context(object("P", "VPMReference", current, policy), "P.deformable=D", "P.implementlinks=L", "L.pointed=D",
				object("D", "RFLVPMLogicalReference", current, policy), String.join("\n", more));
	}

	private static void assertBoth(int expected, Context context, String id, String targetState) throws Exception {
		// Both checks write to the same context, so after this loop the first check's notice is
		// index 0 and the second's is index 1.
		for (ITeamEngineeringTransitionControls check : List.of(new CATLPDeformedEntitiesTransitionControls(),
				new CATLPImplementedEntitiesTransitionControls())) {
			assertEquals(expected, check.runTransitionControl(context, new String[] { id, targetState }),
					check.getClass().getSimpleName() + " to " + targetState);
		}
	}

	/** The notice's description of the promoted object, then its list of offenders. */
	private static List<String> described(Context context, int notice) {
		String[] lines = context.getNotices().get(notice).split("\n");
		// Keeps only the text before " cannot", e.g. "p A cannot ..." becomes "p A". A first line
		// without " cannot" makes substring throw.
		lines[0] = lines[0].substring(0, lines[0].indexOf(" cannot"));
		// Drops the notice's last line.
		return List.of(lines).subList(0, lines.length - 1);
	}

	@Test
	void deformedRejectsWhenItsReferenceIsInAForbiddenState() throws Exception {
		// D is a PLMEntity with a V_Name, so it is listed as "Hinge". P has neither Title nor
		// V_Name, so it is listed by its name "p".
		Context context = promoted("J1", "IN_WORK", "D.type.kindOf=PLMEntity", "D.attribute[PLMEntity.V_Name]=Hinge");
		ITeamEngineeringTransitionControls check = new CATLPDeformedEntitiesTransitionControls();
		assertEquals(1, check.runTransitionControl(context, new String[] { "P", "RELEASED" }));
		assertEquals(List.of("p A", "- Hinge A"), described(context, 0));
		assertEquals(0, check.runTransitionControl(context, new String[] { "P", "IN_WORK" }));
		// Accepting adds no notice; only the earlier rejection's notice is there.
		assertEquals(1, context.getNotices().size());
	}

	@Test
	void implementedRejectsListingEveryLogicalReferenceInAForbiddenState() throws Exception {
		// X is a Document, so it is skipped. B's type Sub derives from RFLVPMLogicalReference, so
		// B counts. A (IN_WORK) and B (FROZEN) are both listed, in link order.
		Context context = context(object("R", "VPMReference", "IN_WORK", "J2"), "R.implementlinks=L1,L2", "L1.pointed=A,X",
				"L2.pointed=B", object("A", "RFLVPMLogicalReference", "IN_WORK", "J2"), object("B", "Sub", "FROZEN", "J2"),
				"Sub.derived=RFLVPMLogicalReference", object("X", "Document", "IN_WORK", "J2"));
		ITeamEngineeringTransitionControls check = new CATLPImplementedEntitiesTransitionControls();
		assertEquals(1, check.runTransitionControl(context, new String[] { "R", "RELEASED" }));
		assertEquals(List.of("r A", "- a A", "- b A"), described(context, 0));
		assertEquals(0, check.runTransitionControl(context, new String[] { "R", "IN_WORK" }));
		assertEquals(1, context.getNotices().size());
	}

	@Test
	void forbiddenStatesFollowThePolicyMappingElseTheFallbackNames() throws Exception {
		String[] mapping = { "M.property[BaselineMappedPrivateState].value=PRIV", "M.property[BaselineMappedInWorkState].value=WIP",
				"M.property[BaselineMappedFrozenState].value=FRZ", "M.property[BaselineMappedReleasedState].value=REL",
				"M.property[BaselineMappedObsoleteState].value=OBS" };
		// With policy M's mapping, a WIP reference blocks REL, a REL reference does not, and PRIV
		// is accepted even from WIP.
		assertBoth(1, promoted("M", "WIP", mapping), "P", "REL");
		assertBoth(0, promoted("M", "REL", mapping), "P", "REL");
		assertBoth(0, promoted("M", "WIP", mapping), "P", "PRIV");
		// Policy N has no mapping properties, so the fallback names apply.
		assertBoth(1, promoted("N", "REMOVED"), "P", "FROZEN");
		assertBoth(0, promoted("N", "REMOVED"), "P", "NONE");
	}

	@Test
	void nothingToCheckAccepts() throws Exception {
		// Neither a deformable reference nor any implement link is set, so the REMOVED state never
		// comes into play.
		assertBoth(0, context(object("P", "VPMReference", "REMOVED", "E"), object("D", "RFLVPMLogicalReference", "REMOVED", "E")),
				"P", "FROZEN");
	}

	@Test
	void noticeDescribesByVNameForPLMEntitiesElseTitleElseName() throws Exception {
		// This L.pointed line is loaded after the one promoted() writes, so D,E,F replaces D. D is
		// a PLMEntity without V_Name, so it shows its name, not its Title. F is no PLMEntity and
		// has no Title, so it also shows its name.
		Context context = promoted("T", "IN_WORK", "L.pointed=D,E,F", "P.attribute[Title]=Sheet", "D.type.kindOf=PLMEntity",
				"D.attribute[Title]=Unused", object("E", "RFLVPMLogicalReference", "IN_WORK", "T"), "E.type.kindOf=PLMEntity",
				"E.attribute[PLMEntity.V_Name]=Valve", object("F", "RFLVPMLogicalReference", "IN_WORK", "T"));
		assertBoth(1, context, "P", "RELEASED");
		assertEquals(List.of("Sheet A", "- d A"), described(context, 0));
		// The implemented check lists every pointed object, while the deformed check lists only D.
		assertEquals(List.of("Sheet A", "- d A", "- Valve A", "- f A"), described(context, 1));
	}

	@Test
	void anObjectThatIsNotThereRejects() throws Exception {
		// Q is absent from the data, so both checks reject it.
		assertBoth(1, promoted("U", "IN_WORK"), "Q", "IN_WORK");
	}
}
